package unnamed;

/** Hands a taken picture's data to the preview controller's frame consumer and resumes the preview. */
public class FramePictureCallback extends CapturePictureCallback {
    public FramePictureCallback(CameraPreviewController controller) {
        super(controller);
    }
}
