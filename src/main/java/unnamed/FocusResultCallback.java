package unnamed;

import android.hardware.Camera;

/**
 * Told whether a focus request succeeded (onFocusResult, overridden by those who ask for focus).
 * Made for a camera fragment, it is also the camera's autofocus callback and passes the result on
 * to the fragment.
 */
public class FocusResultCallback implements Camera.AutoFocusCallback {
    public final CameraFragment fragment;

    public FocusResultCallback() {
        this.fragment = null;
    }

    public FocusResultCallback(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (fragment != null) {
            fragment.stopFocus(success);
        }
    }

    public void onFocusResult(boolean success) {
    }
}
