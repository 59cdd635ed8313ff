/*
 * Copies the autofocus and auto-exposure states from each completed preview capture into fields of
 * the fragment it was built for, so the fragment can read the latest states.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/** Follows the preview's capture results: the autofocus and auto-exposure states. */
public class CaptureSessionCallback extends CameraCaptureSession.CaptureCallback {
    public final Camera2Fragment fragment;

    public CaptureSessionCallback(Camera2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
        // A result without the key leaves the last known value in place rather than clearing it.
        if (af != null) {
            fragment.afState = af;
        }
        Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
        if (ae != null) {
            fragment.exposureState = ae;
        }
    }
}
