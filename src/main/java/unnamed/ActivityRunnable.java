package unnamed;

import com.ralnevio.documentreader.api.RfidActivity;
import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * A delayed step of a capture screen. On the RFID screen it brings back the "place the phone"
 * hint after an error, for the next attempt; on the liveness screen kind 2 starts a new session
 * after a camera swap and every other kind closes the screen once its status is delivered.
 */
public final class ActivityRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ActivityRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity instanceof RfidActivity) {
            ((RfidActivity) activity).showPlacePhoneHint();
            return;
        }
        LivenessCaptureActivity liveness = (LivenessCaptureActivity) activity;
        if (kind == 2) {
            liveness.startSession();
        } else {
            liveness.finish();
        }
    }
}
