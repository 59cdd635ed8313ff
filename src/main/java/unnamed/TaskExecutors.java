package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The task executors: DEFAULT runs work on the main thread. */
public final class TaskExecutors {
    public static final TaskExecutor DEFAULT = new TaskExecutor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private TaskExecutors() {
    }
}
