package unnamed;

public final class CancelHandler extends CompletionNode implements ChildLink {
    public final BaseJob continuation;

    public CancelHandler(BaseJob continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return job().notifyChildCancelled(th);
    }

    @Override
    public final void handle(Throwable th) {
        this.continuation.parentCancelled(job());
    }
}
