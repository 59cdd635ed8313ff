package unnamed;

import java.util.concurrent.ExecutorService;

/** Closes an executor: no new work, and the running work is waited for. */
public final class Api16Impl {
    private Api16Impl() {
    }

    public static void closeExecutor(ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1, java.util.concurrent.TimeUnit.DAYS)) {
                // keep waiting
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
