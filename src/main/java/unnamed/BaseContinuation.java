/*
 * Drives a chain of suspend bodies. resumeWith runs the current body with the given result and, if
 * the body finishes, passes its outcome to its completion. Completions of this same type are run
 * in the same loop rather than by nested calls, so a long chain does not deepen the stack. The
 * first completion of another type is resumed directly, and then the loop ends. Each body also
 * caches the form of itself that its context's dispatcher wraps.
 */
package unnamed;

import java.io.Serializable;

/**
 * The app's base of compiled suspend bodies: resumeWith runs invokeSuspend and, when the body
 * finishes without suspending, hands its result on to the completion, walking up the chain.
 */
public abstract class BaseContinuation implements Continuation, Serializable {
    private final Continuation completion;
    private final int arity;
    private transient Continuation intercepted;

    public BaseContinuation(Continuation completion) {
        this(-1, completion);
    }

    public BaseContinuation(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public Continuation create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public int getArity() {
        return arity;
    }

    public final Continuation getCompletion() {
        return completion;
    }

    @Override
    public ParentContext getContext() {
        return completion.getContext();
    }

    /** This continuation as its context's dispatcher wraps it, or itself without a dispatcher. */
    public final Continuation intercepted() {
        Continuation result = intercepted;
        // The wrapper is built once and cached here; resumeWith clears it when the body finishes.
        if (result == null) {
            Object interceptor = getContext().get(Defaults.INTERCEPTOR);
            result = interceptor instanceof CoroutineDispatcher
                    ? ((CoroutineDispatcher) interceptor).interceptContinuation(this)
                    : this;
            intercepted = result;
        }
        return result;
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuation current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                // A suspended body is resumed later, so the loop stops here and the completion is
                // not resumed now.
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                // A thrown error becomes a SuspendFailure outcome and travels up the chain like a
                // normal result.
                outcome = new SuspendFailure(e);
            }
            // A finished body drops its cached intercepted wrapper.
            current.intercepted = null;
            if (next instanceof BaseContinuation) {
                current = (BaseContinuation) next;
                param = outcome;
            } else {
                // A null completion ends the chain, and the outcome is dropped.
                if (next != null) {
                    next.resumeWith(outcome);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
