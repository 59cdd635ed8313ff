package unnamed;

import android.hardware.camera2.CameraManager;

/** Waits for a busy camera to come free, then lets its fragment open it. */
public class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final Camera2Fragment controller;
    public final String cameraId;

    public CameraAvailabilityCallback(Camera2Fragment controller, String cameraId) {
        this.controller = controller;
        this.cameraId = cameraId;
    }

    @Override
    public void onCameraAvailable(String id) {
        if (id.equals(cameraId)) {
            controller.mainHandler.post(new RunnableTask2(5, this));
        }
    }
}
