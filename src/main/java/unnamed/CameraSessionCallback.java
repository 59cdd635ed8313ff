/*
 * Reacts to the result of configuring a camera2 capture session for a Camera2Fragment. A failed
 * setup only clears isRunning. A successful one first checks that the fragment still has a camera
 * device. It then reapplies the stored zoom, keeps the session and restarts the repeating request.
 * On listed device models whose hardware level equals a per-model value, it also applies fixed
 * focus and exposure settings. Finally it resets focusPhase, marks the fragment running, and
 * resumes capture when built with resumeOnConfigured.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final Camera2Fragment controller;
    public final boolean resumeOnConfigured;

    public CameraSessionCallback(Camera2Fragment controller, boolean resumeOnConfigured) {
        this.controller = controller;
        this.resumeOnConfigured = resumeOnConfigured;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        this.controller.isRunning = false;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // If the device was cleared meanwhile, the session is neither stored nor used and
        // isRunning is left as it was.
        if (this.controller.cameraDevice == null) {
            return;
        }
        // The new request keeps the current zoom step (stored by applyZoom as minZoom).
        this.controller.applyZoom(this.controller.minZoom);
        this.controller.captureSession = cameraCaptureSession;
        this.controller.updateRepeatingRequest();
        int i = this.controller.hardwareLevel;
        if (BuildFlags.isDeviceCheckEnabled()) {
            int i16;
            // Expected hardware level per model; unlisted models get -1, so they receive the
            // tweaks only if hardwareLevel is -1 too.
            switch (BuildFlags.getDeviceModel()) {
                case "Armor 27 Pro":
                case "WP7":
                case "WP68 Air":
                    i16 = 2;
                    break;
                case "WP35":
                case "WP62":
                case "WP19 Pro":
                    i16 = 3;
                    break;
                default:
                    i16 = -1;
                    break;
            }
            if (i == i16) {
                Camera2Fragment camera2Fragment = this.controller;
                camera2Fragment.setFocusMode(120);
                Camera2Fragment camera2Fragment2 = this.controller;
                int i14;
                // Exposure value is 5000000 for Armor 27 Pro and 10000000 for the other matched
                // models.
                switch (BuildFlags.getDeviceModel()) {
                    case "Armor 27 Pro":
                        i14 = 5000000;
                        break;
                    default:
                        i14 = 10000000;
                        break;
                }
                camera2Fragment2.setExposureTime(i14);
                Camera2Fragment camera2Fragment3 = this.controller;
                float ae;
                switch (BuildFlags.getDeviceModel()) {
                    case "Armor 27 Pro":
                        ae = 7.8f;
                        break;
                    default:
                        ae = -1.0f;
                        break;
                }
                // Only Armor 27 Pro gets a non-negative distance, so only there is the autofocus
                // mode set to 0 (off in camera2) and the lens fixed at 7.8 diopters, with the
                // repeating request reissued so the change takes effect.
                if (ae >= 0.0f) {
                    camera2Fragment3.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 0);
                    camera2Fragment3.requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, Float.valueOf(ae));
                    camera2Fragment3.updateRepeatingRequest();
                    camera2Fragment3.requestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE).getClass();
                }
            }
        }
        this.controller.focusPhase = 0;
        this.controller.isRunning = true;
        if (this.resumeOnConfigured) {
            this.controller.setCapturing(true);
        }
    }
}
