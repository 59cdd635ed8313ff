package unnamed;

/** A launched coroutine: a failure that no parent takes goes to the exception handlers. */
public class StandaloneCoroutine extends AbstractCoroutine implements LaunchScope {
    public final int kind;

    public StandaloneCoroutine(ParentContext parentContext, boolean active, int kind) {
        super(parentContext, active);
        this.kind = kind;
    }

    @Override
    public final boolean handleJobException(Throwable exception) {
        ReaderUtils.handleCoroutineException(this.context, exception);
        return true;
    }
}
