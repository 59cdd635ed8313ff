package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread, or on the executor it was given (the face detector's worker). */
public class DetectorExecutor implements Executor {
    public final int kind;
    private final Executor worker;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DetectorExecutor(int kind) {
        this.kind = kind;
        this.worker = null;
    }

    public DetectorExecutor(Executor worker) {
        this.kind = 1;
        this.worker = worker;
    }

    @Override
    public void execute(Runnable runnable) {
        if (worker != null) {
            worker.execute(runnable);
        } else {
            handler.post(runnable);
        }
    }

    /** Queues a task behind the ones already waiting. */
    public void enqueue(Runnable runnable) {
        execute(runnable);
    }
}
