package unnamed;

import android.hardware.Camera;

/** Tells the capture screen at the shutter that the picture is taken in focus. */
public class CaptureShutterCallback implements Camera.ShutterCallback {
    public final CaptureEventListener listener;

    public CaptureShutterCallback(CaptureEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShutter() {
        if (listener != null) {
            listener.onFocusChanged(true);
        }
    }
}
