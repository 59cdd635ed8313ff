/*
 * Makes task callbacks run on a chosen executor. The constructor used fixes kind, and onTaskDone
 * branches on it. Kinds 0 to 3 keep a cancel, completion, failure or success listener in delegate
 * and forward to it when the finished task matches. Kind 4 reuses lock to hold a continuation and
 * uses delegate for the task that receives the continuation's result or exception. The onCanceled,
 * onFailure and onSuccess overrides pass each outcome straight into delegate as an UpdateInfoTask.
 */
package unnamed;

import java.util.concurrent.Executor;

// Wraps a listener and dispatches task completion to it on the given executor; kind selects the listener type.
public final class ExecutorTaskListener implements TaskListener, SuccessListener, FailureListener, CancelListener {
    public final int kind;
    /**
     * For kinds 0 to 3 this is a private monitor. For kind 4 it holds the TaskContinuation, which
     * the default branch casts back.
     */
    public final Object lock;
    public final Executor executor;
    public final Object delegate;

    public ExecutorTaskListener(Executor executor, CancelListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    private final void postResult(Config config) {
        Object obj = this.lock;
        synchronized (obj) {
        }
        Executor executor = this.executor;
        // Posts whatever the task's outcome; DelayedStarter receives this listener and the task,
        // and the code 24 picks its behaviour.
        DelayedStarter runnable = new DelayedStarter(this, config, 24, false);
        executor.execute(runnable);
    }

    private final void postIfIncomplete(Config config) {
        // Only a task that neither succeeded nor was canceled is posted, using DelayedStarter code
        // 26.
        if (!config.isSuccessful() && !((UpdateInfoTask) config).canceled) {
            Object obj = this.lock;
            synchronized (obj) {
            }
            Executor executor = this.executor;
            DelayedStarter runnable = new DelayedStarter(this, config, 26, false);
            executor.execute(runnable);
        }
    }

    private final void postIfDone(Config config) {
        if (config.isSuccessful()) {
            Object obj = this.lock;
            synchronized (obj) {
            }
            Executor executor = this.executor;
            // getResult is read inside the lambda on the executor thread, after the success check
            // has passed on the calling thread.
            executor.execute(() -> ((SuccessListener) this.delegate).onSuccess(config.getResult()));
        }
    }

    @Override
    public final void onTaskDone(Config config) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kind 0 forwards only canceled tasks; successful and failed tasks are dropped.
                if (((UpdateInfoTask) config).canceled) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(() -> ((CancelListener) this.delegate).onCanceled());
                }
                return;
            case 1:
                postResult(config);
                return;
            case 2:
                postIfIncomplete(config);
                return;
            case 3:
                postIfDone(config);
                return;
            default:
                // The continuation runs on the executor. Its return value completes the delegate
                // task, and any exception it throws fails that task instead of escaping into the
                // executor.
                this.executor.execute(() -> {
                    try {
                        ((UpdateInfoTask) this.delegate).setResult(((TaskContinuation) this.lock).then(config));
                    } catch (Exception e) {
                        ((UpdateInfoTask) this.delegate).setException(e);
                    }
                });
                return;
        }
    }

    /**
     * These three overrides let this object itself be registered as a listener and push each
     * outcome into delegate. They cast delegate to UpdateInfoTask whatever the kind.
     */
    @Override
    public final void onCanceled() {
        ((UpdateInfoTask) this.delegate).cancel();
    }

    @Override
    public final void onFailure(Exception exc) {
        ((UpdateInfoTask) this.delegate).setException(exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((UpdateInfoTask) this.delegate).setResult(obj);
    }

    public ExecutorTaskListener(Executor executor, CompletionListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public ExecutorTaskListener(Executor executor, FailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public ExecutorTaskListener(Executor executor, SuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.delegate = listener;
    }

    public ExecutorTaskListener(Executor executor, TaskContinuation continuation, UpdateInfoTask updateInfoTask) {
        // Unlike the other constructors, no monitor is created, because lock carries the
        // continuation.
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.delegate = updateInfoTask;
    }
}
