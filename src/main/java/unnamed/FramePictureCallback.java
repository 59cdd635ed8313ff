package unnamed;

import android.hardware.Camera;

/** Hands a taken picture's data to the preview controller's frame consumer and resumes the preview. */
public class FramePictureCallback implements Camera.PictureCallback {
    public final CameraPreviewController controller;

    public FramePictureCallback(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        FrameCallback host = controller.host;
        if (host != null && data != null) {
            host.onData(data);
        }
        if (camera != null) {
            camera.startPreview();
        }
    }
}
