/*
 * Tracks one activity through application-wide lifecycle callbacks. Started and destroyed are set
 * only for the watched instance. A pause of any activity asks ActivityRecreateHelper to queue a
 * stop, with the token and hash, once destroyed is set and started is not.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches an activity being recreated by reflection: when the old instance is paused after it was
 * destroyed without being started again, its stop is queued so it does not leak.
 */
public final class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;
    public Activity activity;
    /**
     * Kept as a number because the activity reference is cleared on destroy, while the hash is
     * still needed when the stop is queued.
     */
    public final int activityHash;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public RecreateLifecycleCallbacks(Activity activity) {
        this.activity = activity;
        this.activityHash = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Queues at most once: stopQueued blocks repeats, and a false result from queueOnStop
        // leaves the flags unchanged so a later pause can try again.
        if (destroyed && !stopQueued && !started && ActivityRecreateHelper.queueOnStop(token, activityHash, activity)) {
            stopQueued = true;
            // After a successful queue the token is dropped, so nothing here can pass it on again.
            token = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            // Clearing the reference releases the destroyed activity, and the identity checks
            // above never match it again.
            this.activity = null;
            destroyed = true;
        }
    }
}
