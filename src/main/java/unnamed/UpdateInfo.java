/*
 * Bridges a completed task to a suspended continuation by resuming it with the task's result, its
 * failure or a cancellation.
 */
package unnamed;

/** Completion listener of an awaited task; kind 10 resumes the waiting continuation with its outcome. */
public final class UpdateInfo implements CompletionListener {
    public final int kind;
    public final CancellableContinuation continuation;

    public UpdateInfo(int kind, CancellableContinuation continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Config task) {
        Exception exception = task.getException();
        if (exception != null) {
            // The exception is checked before canceled, so a failed task always resumes with a
            // SuspendFailure.
            continuation.resumeWith(new SuspendFailure(exception));
        } else if (((UpdateInfoTask) task).canceled) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }
}
