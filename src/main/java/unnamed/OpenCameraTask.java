/*
 * Opens one camera on a worker thread and posts the camera, tagged with its request id, to the
 * controller's handler for DispatchTask.
 */
package unnamed;

import android.hardware.Camera;

/** Opens the camera off the main thread and hands it to the controller as open request requestId. */
public class OpenCameraTask implements Runnable {
    public final CameraPreviewController controller;
    public final int requestId;
    public final int cameraId;

    public OpenCameraTask(CameraPreviewController controller, int requestId, int cameraId) {
        this.controller = controller;
        this.requestId = requestId;
        this.cameraId = cameraId;
    }

    @Override
    public void run() {
        // A newer request changes the counter, so a stale task stops before opening the camera.
        if (controller.requestCounter.get() != requestId) {
            return;
        }
        Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            CameraLogger.logError(e);
            camera = null;
        }
        controller.mainHandler2.post(new DispatchTask(controller, camera, requestId));
    }
}
