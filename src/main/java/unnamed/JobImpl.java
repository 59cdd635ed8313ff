package unnamed;

/** A job without a body: it completes when told to, or when cancelled. */
public class JobImpl extends JobSupport {
    public JobImpl() {
        super(true);
    }

    @Override
    public final boolean onCancelComplete() {
        return true;
    }

    public final boolean complete() {
        if (isCompleted()) {
            return false;
        }
        tryMakeCompleting(KotlinUnit.INSTANCE);
        return true;
    }

    public final boolean completeExceptionally(Throwable exception) {
        if (isCompleted()) {
            return false;
        }
        tryMakeCompleting(new CompletedFailure(exception, false));
        return true;
    }
}
