// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker: runs its delegate worker (a WorkerWrapper) once its constraints hold.
package androidx.work.impl.workers;

import unnamed.Continuation;
import unnamed.WorkerWrapper;

public final class ConstraintTrackingWorker {
    public final WorkerWrapper delegate;

    public ConstraintTrackingWorker(WorkerWrapper delegate) {
        this.delegate = delegate;
    }

    /** Runs the delegate and returns its outcome (a WorkerResolution); a failure is rethrown. */
    public static Object e(ConstraintTrackingWorker worker, Continuation continuation) throws Exception {
        return WorkerWrapper.runWorker(worker.delegate);
    }
}
