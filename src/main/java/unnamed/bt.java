package unnamed;

/**
 * Base of the SDK's compiled suspend bodies: resumeWith runs invokeSuspend and hands a finished
 * result on to the completion, walking up the chain.
 */
public abstract class bt implements zs {
    private final zs completion;

    public bt(zs completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public final zs getCompletion() {
        return completion;
    }

    @Override
    public xt getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        bt current = this;
        Object param = result;
        while (true) {
            zs next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = new SuspendFailure(e);
            }
            if (next instanceof bt) {
                current = (bt) next;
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
