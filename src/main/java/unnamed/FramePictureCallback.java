package unnamed;

/** Picture mode's picture callback (onPreviewFrame): hands the picture on as CapturePictureCallback does. */
public class FramePictureCallback extends CapturePictureCallback {
    public FramePictureCallback(CameraPreviewController controller) {
        super(controller);
    }
}
