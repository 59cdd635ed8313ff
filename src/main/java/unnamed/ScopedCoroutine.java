package unnamed;

/** The scope of a coroutineScope block. */
public final class ScopedCoroutine extends SuspendLambdaBase {
    public ScopedCoroutine(Continuation uCont, ParentContext context) {
        super(uCont, context);
    }
}
