package unnamed;

/** The scope of a block run in the caller's own context. */
public final class ImmediateContinuation extends SuspendLambdaBase {
    public ImmediateContinuation(Continuation uCont, ParentContext context) {
        super(uCont, context);
    }
}
