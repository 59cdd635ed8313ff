/*
 * Keeps a Camera2Fragment's cameraDevice, isCameraOpen and isPreviewRunning fields in step with
 * the camera device's lifecycle callbacks. Disconnect and error close the device and clear all
 * three fields. A close runs any task stored for that device in pendingTasks; removing it first
 * means it runs at most once.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

public final class CameraStateCallback extends CameraDevice.StateCallback {

    public final Camera2Fragment owner;

    public CameraStateCallback(Camera2Fragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClosed(CameraDevice camera) {
        // remove returns null when no task was registered for this device, so a plain close does
        // nothing more.
        Runnable runnable = (Runnable) owner.pendingTasks.remove(camera);
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onDisconnected(CameraDevice camera) {
        Logger2.log("Camera disconnected");
        camera.close();
        owner.isPreviewRunning = false;
        owner.isCameraOpen = false;
        owner.cameraDevice = null;
    }

    @Override
    public final void onError(CameraDevice camera, int error) {
        Logger2.log("Camera error: " + error);
        camera.close();
        owner.isPreviewRunning = false;
        owner.isCameraOpen = false;
        owner.cameraDevice = null;

        // ERROR_CAMERA_IN_USE or ERROR_MAX_CAMERAS_IN_USE
        if (error == 1 || error == 2) {
            // Only these two error codes post a CameraTask with code 1 to the main thread; other
            // errors just leave the camera closed.
            owner.mainHandler.post(new CameraTask(owner, 1));
        }
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        // The device is stored before the preview session is built, and isCameraOpen is set only
        // after that.
        owner.cameraDevice = camera;
        owner.createPreviewSession(false);

        Logger2.log("Camera opened successfully");
        owner.isCameraOpen = true;

        owner.mainHandler.post(new RunnableTask2(3, this));
    }
}
