package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/** Waits for a still capture to finish, then lets the fragment resume the preview. */
public class CaptureResultCallback extends CameraCaptureSession.CaptureCallback {
    public final Camera2Fragment fragment;
    public final CameraCaptureSession session;

    public CaptureResultCallback(Camera2Fragment fragment, CameraCaptureSession session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        fragment.setCapturing(false);
    }
}
