package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A background worker that can be stopped; -256 means no stop reason yet. It is made with its
 * context and its parameters (the work spec with its input); doWork is its work.
 */
public abstract class StoppableWorker {
    public final AtomicInteger stopReason = new AtomicInteger(-256);
    public final Context context;
    public final WorkContext parameters;

    public StoppableWorker(Context context, WorkContext parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    /** Runs the work: what it returns is the run's result; a throw fails the run. */
    public abstract Object doWork() throws Exception;
}
