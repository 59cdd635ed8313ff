package unnamed;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Work posted to run after a delay, by kind. 0: starts the emoji font load, which
 * LifecycleEventDispatcher posts 500 ms after the first resume so it stays off the start.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The load runs on a background thread of its own (RunnableTask kind 20), which
                // shuts the executor down when it has failed or handed the font on.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>());
                executor.execute(new RunnableTask(new FontLoaderConfig(), new JsonUtils(), executor, 20));
                return;
        }
    }
}
