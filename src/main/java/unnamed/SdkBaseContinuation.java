/*
 * Resuming loops rather than recursing: each frame's result or wrapped failure becomes the input
 * of its completion while that completion is also a base continuation, and the first other
 * completion is resumed once with the final outcome.
 */
package unnamed;

/**
 * Base of the SDK's compiled suspend bodies: resumeWith runs invokeSuspend and hands a finished
 * result on to the completion, walking up the chain.
 */
public abstract class SdkBaseContinuation implements SdkContinuation {
    private final SdkContinuation completion;

    public SdkBaseContinuation(SdkContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public final SdkContinuation getCompletion() {
        return completion;
    }

    @Override
    public SdkCoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        SdkBaseContinuation current = this;
        Object param = result;
        while (true) {
            SdkContinuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                // A suspended body stops here; it will be resumed again later, so nothing is
                // passed upward now.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                // A thrown failure is wrapped and passed upward like a normal result rather than
                // rethrown.
                outcome = new SuspendFailure(e);
            }
            if (next instanceof SdkBaseContinuation) {
                current = (SdkBaseContinuation) next;
                param = outcome;
            } else {
                if (next != null) {
                    next.resumeWith(outcome);
                }
                return;
            }
        }
    }
}
