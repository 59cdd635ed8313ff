package unnamed;

import android.hardware.display.DisplayManager;

import com.ralnevio.documentreader.api.CaptureActivity3;

public final class DisplayRotationListener implements DisplayManager.DisplayListener {
    public final CaptureActivity3 activity;

    public DisplayRotationListener(CaptureActivity3 captureActivity3) {
        this.activity = captureActivity3;
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int i) {
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int i) {
        // Only display 0, the default display, is tracked.
        if (i == 0) {
            CaptureActivity3 captureActivity3 = this.activity;
            // Rotation constants step by 90 degrees, so 1 to 3 gives 2, a 180-degree flip. initialDisplayRotation is
            // refreshed on every change, so the next difference is taken from the latest rotation.
            int rotation = captureActivity3.displayManager.getDisplay(i).getRotation() - captureActivity3.initialDisplayRotation;
            captureActivity3.initialDisplayRotation = captureActivity3.displayManager.getDisplay(i).getRotation();
            // only a flip by 180 degrees needs handling here
            if (rotation == 2 || rotation == -2) {
                int rotation2 = captureActivity3.getWindowManager().getDefaultDisplay().getRotation();
                boolean tablet = DeviceUtils.isTablet(captureActivity3);
                // Tablets get 0. Phones get 2 at rotation 1 and 1 at every other rotation.
                int i2 = !tablet ? rotation2 != 1 ? 1 : 2 : 0;
                captureActivity3.orientationState = i2;
                captureActivity3.rotation = i2;
                captureActivity3.cameraActive = false;
                captureActivity3.overlayLayout.post(new CaptureActivityTask(captureActivity3, 19));
                // The camera id read here, before updateCameraMode runs, is set again afterwards.
                int i3 = captureActivity3.cameraFragment.cameraId;
                captureActivity3.cameraStartTime = System.currentTimeMillis();
                captureActivity3.updateCameraMode();
                captureActivity3.cameraFragment.setCameraId(i3);
            }
        }
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int i) {
    }
}
