package unnamed;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/** Holds a finished detection (its status and liveness data) for the liveness request's answer. */
public class DetectionResultHandler {
    public final LivenessCaptureActivity activity;
    public final int status;
    public final LivenessData data;

    public DetectionResultHandler(LivenessCaptureActivity activity, int status, LivenessData data) {
        this.activity = activity;
        this.status = status;
        this.data = data;
    }
}
