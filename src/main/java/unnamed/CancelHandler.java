/*
 * Links a child to its parent job. When the parent completes, invoke tells the child continuation
 * that its parent was cancelled. When a child fails, childCancelled passes the failure to the
 * parent and returns the parent's answer.
 */
package unnamed;

public final class CancelHandler extends CompletionNode implements ChildLink {
    public final JobSupport continuation;

    public CancelHandler(JobSupport continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return job().notifyChildCancelled(th);
    }

    @Override
    public final void invoke(Throwable th) {
        this.continuation.parentCancelled(job());
    }
}
