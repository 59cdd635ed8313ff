package unnamed;

import android.app.Application;

/**
 * A step of recreating an activity, posted to the main thread: kind 2 hands the callbacks the
 * token of the activity being recreated, kind 3 unregisters the callbacks from the application.
 */
public final class PairTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            ((RecreateLifecycleCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) second);
        }
    }
}
