// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker: runs its delegate worker (a ga2) once its constraints hold.
package androidx.work.impl.workers;

import unnamed.Continuation;
import unnamed.ga2;

public final class ConstraintTrackingWorker {
    public final ga2 delegate;

    public ConstraintTrackingWorker(ga2 delegate) {
        this.delegate = delegate;
    }

    /** Runs the delegate and returns its outcome (a WorkerResolution); a failure is rethrown. */
    public static Object e(ConstraintTrackingWorker worker, Continuation continuation) throws Exception {
        return ga2.a(worker.delegate);
    }
}
