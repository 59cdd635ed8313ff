package unnamed;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/** The liveness client's listener: the capture screen that its session reports to. */
public final class ClientListener {
    public final LivenessCaptureActivity activity;

    public ClientListener(LivenessCaptureActivity activity) {
        this.activity = activity;
    }
}
