/*
 * Holds a task's outcome under one lock: the first call of setResult, setException or cancel marks
 * it complete, and later setResult or setException calls throw while a later cancel returns false.
 * Listeners and continueWith callbacks are queued, and every change ends with flushIfComplete,
 * which takes the queue and calls each entry outside the lock once the task is complete. A
 * listener added after completion is therefore called at once on the adding thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A task completed from outside: setResult, setException or cancel finish it once, and the
 * queued listeners are told when it is complete.
 */
public class UpdateInfoTask extends Config {
    /**
     * Guards every field below; listenerQueue is read and changed only under it.
     */
    private final Object lock = new Object();
    public final List listenerQueue = new ArrayList();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            // Checks run in order: not complete, then canceled, then failed, so a canceled task
            // never reports an exception here.
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new java.util.concurrent.CancellationException("Task is already canceled.");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public void addListener(ExecutorTaskListener listener) {
        synchronized (lock) {
            listenerQueue.add(listener);
        }
        // Flushing after the lock is released lets a listener call back into this task without
        // holding the lock.
        flushIfComplete();
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        flushIfComplete();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        flushIfComplete();
    }

    public boolean cancel() {
        synchronized (lock) {
            // Unlike setResult and setException, a late cancel returns false instead of throwing.
            if (complete) return false;
            complete = true;
            canceled = true;
        }
        flushIfComplete();
        return true;
    }

    /** A task completed, on executor, with what continuation makes of this task once it is complete. */
    public UpdateInfoTask continueWith(java.util.concurrent.Executor executor, FieldLayout continuation) {
        UpdateInfoTask next = new UpdateInfoTask();
        // The continuation runs on executor; its return value completes next, and any Exception it
        // throws fails next instead.
        TaskListener listener = task -> executor.execute(() -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        synchronized (lock) {
            listenerQueue.add(listener);
        }
        flushIfComplete();
        return next;
    }

    /** Tells every queued listener, once the task is complete. */
    public void flushIfComplete() {
        ArrayList listeners;
        synchronized (lock) {
            // Before completion the queue is left as it is, to be flushed by whichever call
            // completes the task.
            if (!complete || listenerQueue.isEmpty()) return;
            // Copying and clearing under the lock means each listener is taken by only one flush,
            // so it is called once even when flushes overlap.
            listeners = new ArrayList(listenerQueue);
            listenerQueue.clear();
        }
        for (Object listener : listeners) {
            ((TaskListener) listener).onTaskDone(this);
        }
    }
}
