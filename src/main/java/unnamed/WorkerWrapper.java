package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs one work request's worker (WorkManager's worker wrapper): the work spec id, the work, the
 * context the worker runs in and the database its outcome is stored in.
 */
public final class WorkerWrapper {
    public final String id;
    public final Callable<Object> work;
    public final CoroutineContext workerContext;
    public final WorkDatabase database;

    public WorkerWrapper(String id, Callable<Object> work, CoroutineContext workerContext, WorkDatabase database) {
        this.id = id;
        this.work = work;
        this.workerContext = workerContext;
        this.database = database;
    }

    /** Runs the worker: its outcome as a finished resolution; a failure is rethrown. */
    public static Object runWorker(WorkerWrapper wrapper) throws Exception {
        return new WorkerResolution(wrapper.work.call());
    }
}
