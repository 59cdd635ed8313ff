package unnamed;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/** The liveness screen that a session's events go to. */
public final class ActivityHolder {
    public LivenessCaptureActivity activity;
}
