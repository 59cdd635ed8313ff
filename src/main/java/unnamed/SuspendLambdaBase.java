package unnamed;

/**
 * The coroutine of a scoped block (coroutineScope, withContext): it runs in the caller's
 * coroutine and hands its result back to the caller's continuation uCont.
 */
public abstract class SuspendLambdaBase extends AbstractCoroutine {
    public final Continuation uCont;

    public SuspendLambdaBase(Continuation uCont, ParentContext context) {
        super(context, true);
        this.uCont = uCont;
    }

    /** Completes with state; returns the final state, or CoroutineResult.UNDECIDED while children run. */
    public final Object invokeSuspend(Object state) {
        return tryMakeCompleting(state);
    }

    /** The final state as a continuation result. */
    public static Object toResult(Object state) {
        return state instanceof CompletedExceptionally ? new SuspendFailure(((CompletedExceptionally) state).cause) : StateBoxes.unbox(state);
    }

    public static Continuation interceptedOf(Continuation continuation) {
        return continuation instanceof BaseContinuation ? ((BaseContinuation) continuation).intercepted() : continuation;
    }

    /** A failing child fails the scope, which rethrows to its caller. */
    @Override
    public final void afterCompletion(Object state) {
        interceptedOf(uCont).resumeWith(toResult(state));
    }

    @Override
    public void afterResume(Object state) {
        uCont.resumeWith(toResult(state));
    }
}
