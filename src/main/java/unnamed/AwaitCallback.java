/*
 * A mode-1 continuation that resumes a caller waiting on a job. When that caller is cancelled, it
 * reports the awaited job's own failure in preference to the parent's.
 */
package unnamed;

/** The continuation that awaits a deferred job's result. */
public final class AwaitCallback extends CancellableContinuation {
    public final JobSupport job;

    public AwaitCallback(Continuation delegate, JobSupport job) {
        super(1, delegate);
        this.job = job;
    }

    @Override
    public final Throwable cancellationCause(JobSupport parent) {
        // Order of preference: the root cause of a job that is still completing, then the cause of
        // a failed job, and otherwise the parent's failure.
        Object state = job.getState();
        if (state instanceof IncompleteState && ((IncompleteState) state).rootCause != null) {
            return ((IncompleteState) state).rootCause;
        }
        return state instanceof FailedState ? ((FailedState) state).cause : parent.getFailure();
    }
}
