package unnamed;

import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * A delayed step of the liveness screen. Kind 4 is posted after the face target moved to a new
 * sector (LivenessStageChangeTask) and ends that move once its animation had time to run.
 */
public final class MethodTaskLazyFuture implements Runnable {
    public final LivenessCaptureActivity activity;
    public final int kind;

    public MethodTaskLazyFuture(LivenessCaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            activity.sectorMoved = false;
        }
    }
}
