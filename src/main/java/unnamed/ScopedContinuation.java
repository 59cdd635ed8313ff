package unnamed;

/** The scope of a block run on the caller's thread in a context with the same dispatcher. */
public final class ScopedContinuation extends SuspendLambdaBase {
    public ScopedContinuation(Continuation uCont, ParentContext context) {
        super(uCont, context);
    }
}
