/*
 * Runs a two-argument suspend block as a resumable state machine and reports its outcome to a
 * callbacks object.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/** Runs block and completes callbacks with its result: kind 6 backs a future with a coroutine. */
public final class CoroutineBlock extends SuspendLambda {
    public final SuspendFunction2 block;
    public final ResultCallbacks callbacks;
    /**
     * Kept only so that create passes it on to the copy.
     */
    public final int kind;
    public Object scope;
    /**
     * 0 before the block has run, 1 once it has been called and may have suspended.
     */
    public int label;

    public CoroutineBlock(SuspendFunction2 block, ResultCallbacks callbacks, Continuation completion, int kind) {
        super(2, completion);
        this.block = block;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start works on a fresh copy that holds the scope value the block is called with.
        CoroutineBlock copy = new CoroutineBlock(block, callbacks, completion, kind);
        copy.scope = value;
        return copy;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object value;
            if (label == 0) {
                label = 1;
                // On the first pass the block is called directly; if it suspended, the marker is
                // returned and this method runs again when it resumes.
                value = block.invoke(scope, this);
                if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return value;
                }
            } else {
                // On a later pass the result is the block's outcome, and a wrapped failure is
                // rethrown so it reaches the catch clauses.
                if (result instanceof SuspendFailure) {
                    throw ((SuspendFailure) result).exception;
                }
                value = result;
            }
            callbacks.onSuccess(value);
        } catch (CancellationException e) {
            callbacks.onError(e);
        } catch (Throwable e) {
            callbacks.onFailure(e);
        }
        return KotlinUnit.INSTANCE;
    }
}
