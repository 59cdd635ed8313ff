package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Kind 0 runs a task at once on the calling thread; kind 1 posts it to the main thread. */
public class MainExecutor implements Executor {
    public static final MainExecutor INSTANCE = new MainExecutor(0);
    public final int kind;
    public final Object lock = new Object();
    private Handler handler;

    public MainExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 0) {
            command.run();
            return;
        }
        synchronized (lock) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
        }
        handler.post(command);
    }
}
