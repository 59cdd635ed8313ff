/*
 * A one-shot suspension point that can be cancelled. The volatile state moves once, under the
 * object lock, from ActiveState to a CompletedState holding either a result or a cancel cause. A
 * separate decision word packs a phase above a 29-bit cell index and settles the race between the
 * caller reaching getResult and a resumer reaching dispatchResume. The side that arrives second
 * does the handoff: getResult returns the result directly, or dispatchResume resumes delegate.
 * initCancellability ties it to its context's job, and cancel runs the one registered handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A suspended call that can be cancelled: the caller gets its result from getResult, or is resumed
 * later through delegate. Cancelling the job of its context cancels it, and its cancellation
 * handler runs once.
 */
public class CancellableContinuation implements ContinuationStep, CellWaiter, ResumableContinuation {
    /**
     * Decision word layout: bits 29 and up hold UNDECIDED, SUSPENDED or RESUMED, and the low 29
     * bits (mask NO_INDEX, 2^29-1) hold a segment cell index.
     */
    public static final AtomicIntegerFieldUpdater<CancellableContinuation> decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CancellableContinuation.class, "decision");
    public static final AtomicReferenceFieldUpdater<CancellableContinuation, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableContinuation.class, Object.class, "state");

    private static final int UNDECIDED = 0;
    private static final int SUSPENDED = 1;
    private static final int RESUMED = 2;
    private static final int NO_INDEX = 536870911;
    private static final DecisionValue RESUME_TOKEN = new DecisionValue("RESUME_TOKEN", 2);

    /**
     * Starts as phase UNDECIDED (zero top bits) with every index bit set.
     */
    public volatile int decision = NO_INDEX;
    public volatile Object state = ActiveState.INSTANCE;
    public final int resumeMode;
    public final Continuation delegate;
    public final ParentContext context;
    /**
     * Null until initCancellability runs; detachChild disposes it and puts NON_DISPOSABLE in its
     * place.
     */
    private volatile CompletionHandle parentHandle;
    /**
     * At most one handler, guarded by the object lock together with state.
     */
    private Object cancelHandler;

    public CancellableContinuation(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    @Override
    public ParentContext getContext() {
        return context;
    }

    public final boolean isActive() {
        return !(state instanceof CompletedState);
    }

    public final boolean isReusable() {
        return resumeMode == 2 && delegate instanceof ReusableContinuation;
    }

    /** Links this continuation to the job of its context, so that cancelling the job cancels it. */
    public final void initCancellability() {
        Object job = context.get(JobKey.INSTANCE);
        // With no JobSupport in the context, or once completed, there is nothing to link to.
        if (!(job instanceof JobSupport) || !isActive()) {
            return;
        }
        CompletionHandle handle = ((JobSupport) job).invokeOnCompletionInternal(true, true, new CancellableResumer(this));
        parentHandle = handle;
        // The state may have completed while the handler was being installed; the handle is then
        // disposed at once.
        if (!isActive()) {
            handle.dispose();
        }
    }

    /** handler (an ErrorHandler, InvokeHandler, Invoker or job node) runs once if this continuation is cancelled. */
    public final void invokeOnCancellation(Object handler) {
        Object current;
        synchronized (this) {
            // A second registration throws even after the first handler ran, because cancelHandler
            // is never cleared.
            if (cancelHandler != null) {
                throw new IllegalStateException("It's prohibited to register multiple handlers, tried to register " + handler + ", already has " + cancelHandler);
            }
            current = state;
            if (!(current instanceof CompletedState)) {
                cancelHandler = handler;
                return;
            }
        }
        // Registered after completion: the handler runs at once only if completion was a
        // cancellation, and is dropped after a normal resume.
        Throwable cause = ((CompletedState) current).cancelCause;
        if (cause != null) {
            callHandler(handler, cause);
        }
    }

    @Override
    public final void suspendStep(SuspendState segment, int index) {
        // Keeps the phase bits and replaces the low 29 with index, e.g. phase 0 with index 5 gives
        // 5; on cancel the segment gets processCell with that index.
        decisionUpdater.set(this, (decisionUpdater.get(this) & ~NO_INDEX) | index);
        invokeOnCancellation(segment);
    }

    private void callHandler(Object handler, Throwable cause) {
        try {
            if (handler instanceof ErrorHandler) {
                ((ErrorHandler) handler).onError(cause);
            } else if (handler instanceof JobNode) {
                ((JobNode) handler).invoke(cause);
            } else if (handler instanceof SuspendState) {
                ((SuspendState) handler).processCell(decisionUpdater.get(this) & NO_INDEX, context);
            } else if (handler instanceof Invoker) {
                ((Invoker) handler).invoke(cause);
            } else if (handler instanceof InvokeHandler) {
                ((InvokeHandler) handler).invoke(cause);
            }
        } catch (Throwable e) {
            // A throwing handler does not stop the cancel; its error is wrapped and passed to
            // ReaderUtils.handleCoroutineException with the context.
            ReaderUtils.handleCoroutineException(context, new kotlinx.coroutines.CompletionHandlerException("Exception in invokeOnCancellation handler for " + this, e));
        }
    }

    /** The cause that a cancelled parent job hands to its children. */
    public Throwable cancellationCause(JobSupport parent) {
        return parent.getFailure();
    }

    /** Cancels this continuation; returns false when it had already completed. */
    public final boolean cancel(Throwable cause) {
        if (cause == null) {
            // A null cause becomes a plain CancellationException naming this continuation.
            cause = new CancellationException("Continuation " + this + " was cancelled normally");
        }
        Object handler;
        synchronized (this) {
            if (state instanceof CompletedState) {
                return false;
            }
            // Completing and reading the handler share one lock, so a handler registered at the
            // same time either is seen here or sees the completed state and runs itself.
            state = new CompletedState(null, cause);
            handler = cancelHandler;
        }
        if (handler != null) {
            callHandler(handler, cause);
        }
        detachChild();
        // The caller is resumed with a SuspendFailure carrying the cause; getResult checks
        // cancelCause first.
        dispatchResume(new SuspendFailure(cause));
        return true;
    }

    public final void detachChild() {
        CompletionHandle handle = parentHandle;
        if (handle != null) {
            handle.dispose();
            parentHandle = JobSupport.NON_DISPOSABLE;
        }
    }

    public final void detach() {
        detachChild();
    }

    /** The result when it is already there; COROUTINE_SUSPENDED when the caller must wait. */
    public final Object getResult() {
        while (true) {
            int value = decisionUpdater.get(this);
            // The unsigned shift extracts the phase, e.g. (1 << 29) | 7 gives 1, SUSPENDED, with
            // index 7.
            int current = value >>> 29;
            if (current == RESUMED) {
                break;
            }
            if (current != UNDECIDED) {
                throw new IllegalStateException("Already suspended");
            }
            // Winning this CAS means no resumer has arrived yet, so the later resumer sees
            // SUSPENDED and resumes delegate itself; a lost CAS retries.
            if (decisionUpdater.compareAndSet(this, value, (SUSPENDED << 29) | (value & NO_INDEX))) {
                // Cancellability is linked here only when the caller really suspends.
                if (parentHandle == null) {
                    initCancellability();
                }
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        Object current = state;
        CompletedState completed = (CompletedState) current;
        // Reached only in phase RESUMED, when state is already a CompletedState; a cancel cause is
        // thrown before any result.
        if (completed.cancelCause != null) {
            throw ContinuationUtils.sneakyThrow(completed.cancelCause);
        }
        Object result = completed.result;
        if (result instanceof SuspendFailure) {
            throw ContinuationUtils.sneakyThrow(((SuspendFailure) result).exception);
        }
        // In modes 1 and 2 a result is not returned if the context's job is no longer active; the
        // job's failure is thrown instead.
        if (resumeMode == 1 || resumeMode == 2) {
            Object job = context.get(JobKey.INSTANCE);
            if (job instanceof JobSupport && !((JobSupport) job).isActive()) {
                throw ((JobSupport) job).getFailure();
            }
        }
        return result;
    }

    public final Object result() {
        return getResult();
    }

    @Override
    public final void resumeWith(Object result) {
        synchronized (this) {
            if (state instanceof CompletedState) {
                if (((CompletedState) state).cancelCause != null) {
                    // A resume after a cancellation is ignored; a second resume after a normal
                    // completion throws.
                    return;
                }
                throw new IllegalStateException("Already resumed, but proposed with update " + result);
            }
            state = new CompletedState(result, null);
        }
        detachChild();
        dispatchResume(result);
    }

    public final void resume(Object value) {
        resumeWith(value);
    }

    public final void resumeWithException(Throwable exception) {
        resumeWith(new SuspendFailure(exception));
    }

    @Override
    public final DecisionValue interceptResult(Object value, Invoker onCancellation) {
        synchronized (this) {
            // Returns null when already completed; otherwise it stores the value now and returns
            // RESUME_TOKEN, leaving the dispatch to completeWith.
            if (state instanceof CompletedState) {
                return null;
            }
            state = new CompletedState(value, null);
        }
        detachChild();
        return RESUME_TOKEN;
    }

    @Override
    public final void completeWith(Object token) {
        // Dispatches the result that interceptResult stored.
        dispatchResume(((CompletedState) state).result);
    }

    /** Hands the result to the caller: at once when it has suspended, else through getResult. */
    private void dispatchResume(Object result) {
        while (true) {
            int value = decisionUpdater.get(this);
            int current = value >>> 29;
            if (current == UNDECIDED) {
                // If the caller has not reached getResult yet, marking RESUMED lets it take the
                // result synchronously; a lost CAS loops again.
                if (decisionUpdater.compareAndSet(this, value, (RESUMED << 29) | (value & NO_INDEX))) {
                    return;
                }
            } else if (current == SUSPENDED) {
                delegate.resumeWith(result);
                return;
            } else {
                // Phase RESUMED here means the result was dispatched twice.
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    @Override
    public String toString() {
        return "CancellableContinuation(" + delegate + "){" + state + "}@" + Integer.toHexString(System.identityHashCode(this));
    }
}
