package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs one work request's worker (WorkManager's worker wrapper): the work spec id, the work, the
 * context the worker runs in (m) and the database its outcome is stored in (h).
 */
public final class ga2 {
    public final String id;
    public final Callable<Object> work;
    public final CoroutineContext m;
    public final WorkDatabase h;

    public ga2(String id, Callable<Object> work, CoroutineContext m, WorkDatabase h) {
        this.id = id;
        this.work = work;
        this.m = m;
        this.h = h;
    }

    /** Runs the worker: its outcome as a finished resolution; a failure is rethrown. */
    public static Object a(ga2 wrapper) throws Exception {
        return new WorkerResolution(wrapper.work.call());
    }
}
