/*
 * Wraps a Runnable with a priority that decides the thread priority and the error handling used
 * when it runs.
 */
package unnamed;

public final class PriorityTaskRunnable implements Runnable {
    public final Runnable task;
    public final int priority;

    public PriorityTaskRunnable(Runnable task, int priority) {
        this.priority = priority;
        this.task = task;
    }


    @Override
    public final void run() {
        // Priority 0 lowers the thread to background priority (10) and lets exceptions propagate.
        // Every other value runs the task with failures caught and logged.
        switch (priority) {
            case 0: {
                android.os.Process.setThreadPriority(10);
                this.task.run();
                return;
            }
        }

        try {
            this.task.run();
        } catch (Exception error) {
            DocReaderUtils.logError("Executor", "Background execution failure.", error);
        }
    }

}
