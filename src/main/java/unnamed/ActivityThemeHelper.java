/*
 * Forwards the lifecycle callbacks of one LifecycleOwner activity to its registry as
 * LifecycleEvent values. On API 29 (Q) and up, b registers Callbacks on the activity itself, and
 * the Pre/Post overrides do the dispatching. Below Q it registers on the application, where only
 * the plain callbacks fire, for every activity; legacy narrows them to the tracked one. That
 * registration removes itself when the tracked activity is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

/**
 * Hooks an activity's lifecycle registry to the platform: each callback of the activity becomes
 * the matching lifecycle event (created, started and resumed after the activity's own callback;
 * paused, stopped and destroyed before it).
 */
public final class ActivityThemeHelper {
    private ActivityThemeHelper() {
    }

    /** Dispatches the lifecycle of activity to its registry from now on. */
    public static void b(Activity activity) {
        // Activities without a registry are skipped; the unchecked cast in dispatch relies on this
        // test.
        if (!(activity instanceof LifecycleOwner)) {
            return;
        }
        // Per-activity registration and the Pre/Post callbacks only exist from Q on; below it the
        // application-wide list is the only way in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(new Callbacks(activity));
        } else {
            activity.getApplication().registerActivityLifecycleCallbacks(new Callbacks(activity));
        }
    }

    /**
     * Only reached for activities that passed b's LifecycleOwner check, either the activity
     * registered on or, below Q, the one legacy matched.
     */
    static void dispatch(Activity activity, LifecycleEvent event) {
        ((LifecycleOwner) activity).getLifecycle().handleLifecycleEvent(event);
    }

    /** Turns the callbacks of one activity into lifecycle events. */
    static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        final Activity activity;

        Callbacks(Activity activity) {
            this.activity = activity;
        }

        /**
         * The application-wide registration sees every activity, so only the tracked one may
         * dispatch. On Q and up the Pre/Post overrides already dispatch, so the plain callbacks
         * must stay silent to avoid sending each event twice.
         */
        private boolean legacy(Activity a) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && a == activity;
        }

        @Override
        public void onActivityPostCreated(Activity a, Bundle savedInstanceState) {
            dispatch(a, LifecycleEvent.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity a) {
            dispatch(a, LifecycleEvent.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity a) {
            dispatch(a, LifecycleEvent.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity a) {
            dispatch(a, LifecycleEvent.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity a) {
            dispatch(a, LifecycleEvent.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity a) {
            dispatch(a, LifecycleEvent.ON_DESTROY);
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            if (legacy(a)) {
                dispatch(a, LifecycleEvent.ON_CREATE);
            }
        }

        @Override
        public void onActivityStarted(Activity a) {
            if (legacy(a)) {
                dispatch(a, LifecycleEvent.ON_START);
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (legacy(a)) {
                dispatch(a, LifecycleEvent.ON_RESUME);
            }
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (legacy(a)) {
                dispatch(a, LifecycleEvent.ON_PAUSE);
            }
        }

        @Override
        public void onActivityStopped(Activity a) {
            if (legacy(a)) {
                dispatch(a, LifecycleEvent.ON_STOP);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (legacy(a)) {
                dispatch(a, LifecycleEvent.ON_DESTROY);
                // Unregistering on destroy matters because the application-wide list would
                // otherwise keep this callback, and its activity reference, for the life of the
                // app.
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }
}
