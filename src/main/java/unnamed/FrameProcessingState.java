package unnamed;

/** Clears its preview controller's busy flag once a frame is handled. */
public class FrameProcessingState {
    public final CameraPreviewController owner;

    public FrameProcessingState(CameraPreviewController owner) {
        this.owner = owner;
    }
}
