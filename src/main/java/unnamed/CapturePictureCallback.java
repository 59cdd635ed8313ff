package unnamed;

import android.graphics.BitmapFactory;
import android.hardware.Camera;

/**
 * Hands a taken picture on and resumes the preview: to the capture button's waiting picture callback as a bitmap,
 * else (picture mode's frames) its JPEG data to the preview controller's frame consumer.
 */
public class CapturePictureCallback implements Camera.PictureCallback {
    public final CameraPreviewController controller;

    public CapturePictureCallback(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        CaptureCallbacks waiting = controller.pendingCallback;
        FrameCallback host = controller.host;
        if (waiting != null) {
            // The picture callback fires once, then is cleared, as on Camera2.
            controller.pendingCallback = null;
            waiting.onPictureTaken(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
        } else if (host != null && data != null) {
            host.onData(data);
        }
        if (camera != null) {
            camera.startPreview();
        }
    }
}
