package unnamed;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/** Where a liveness result goes: the screen, its capture mode and the image sent with it. */
public class CallbackHolder {
    public LivenessCaptureActivity activity;
    public int captureMode;
    public Base64Holder imageHolder;
}
