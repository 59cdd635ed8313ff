/*
 * Each listener call counts one outcome under a shared lock. check completes the task once the
 * three counts add up to total. A failure wins over a cancel, and a cancel wins over success.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

/** Counts the outcomes of several tasks and completes one task when all are in. */
public class WhenAllCounter implements SuccessListener, FailureListener, CancelListener {
    private final Object lock = new Object();
    private final int total;
    private final UpdateInfoTask task;
    private int succeeded;
    private int failed;
    private int canceled;
    private Exception failure;

    public WhenAllCounter(int total, UpdateInfoTask task) {
        this.total = total;
        this.task = task;
    }

    @Override
    public void onSuccess(Object result) {
        synchronized (lock) {
            succeeded++;
            check();
        }
    }

    @Override
    public void onFailure(Exception e) {
        synchronized (lock) {
            failed++;
            // Only the last failure is kept as the cause, but the message counts them all. With 3
            // tasks and 2 failing, it reads "2 out of 3 underlying tasks failed".
            failure = e;
            check();
        }
    }

    @Override
    public void onCanceled() {
        synchronized (lock) {
            canceled++;
            check();
        }
    }

    private void check() {
        // Completes the task only at the exact count. Calls beyond total push the sum past it, so
        // they complete nothing.
        if (succeeded + failed + canceled != total) return;
        if (failure != null) {
            task.setException(new ExecutionException(failed + " out of " + total + " underlying tasks failed", failure));
        } else if (canceled > 0) {
            task.cancel();
        } else {
            task.setResult(null);
        }
    }
}
