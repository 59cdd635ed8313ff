/*
 * A base coroutine that is at once a job, its own completion continuation and a scope. The
 * constructor links it to the parent job found in the incoming context, then stores a context that
 * also holds this instance. start picks a launch path from the start mode's ordinal. Every path
 * that completes reports through resumeWith, which turns failures into CompletedExceptionally and
 * passes the state to tryMakeCompleting. When the job finishes, onCompletionInternal calls one of
 * the two overridable hooks, onCancelled or onCompleted.
 */
package unnamed;

import kotlinx.coroutines.CompletionHandlerException;

public abstract class AbstractCoroutine extends JobSupport implements Continuation, CoroutineScope {
    public final ParentContext context;

    public AbstractCoroutine(ParentContext parentContext, boolean z) {
        super(z);
        // The parent is read from the incoming context before this instance is added to it, so the
        // parent found can never be this job itself.
        final Job parentSlot = (Job) parentContext.get(ContextKeys.DATA_SLOT);
        this.initParentJob(parentSlot);
        // The stored context includes this job, so getContext, getCoroutineContext and any
        // children launched in this scope see it as their job.
        this.context = parentContext.plus(this);
    }

    public void onCancelled(Throwable e, boolean z) {}

    public void onCompleted(Object obj) {}

    @Override
    public void handleException(CompletionHandlerException e) {
        ReaderUtils.handleCoroutineException(this.context, e);
    }

    @Override
    public String nameString() {
        return this.getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public void onCompletionInternal(Object response) {
        if (response instanceof CompletedExceptionally) {
            final CompletedExceptionally exceptional = (CompletedExceptionally) response;
            // The flag passed to onCancelled is true only when the exception's handled counter is
            // nonzero.
            onCancelled(exceptional.cause, CompletedExceptionally.handled.get(exceptional) != 0);
        } else {
            onCompleted(response);
        }
    }

    public final void start(
            CoroutineStart coStart,
            AbstractCoroutine receiver,
            SuspendFunction2 suspendFunction2
    ) {
        final CoroutineStart start = coStart;
        // Ordinal 0 starts the block through SdkUtils and ordinal 1 does nothing here. Ordinal 2
        // builds an unintercepted coroutine, intercepts it and resumes it with the unit value.
        // Ordinal 3 runs the block directly on the calling thread. Any other ordinal fails.
        int ordinal = start.ordinal();
        if (ordinal == 0) {
            SdkUtils.startCoroutine(receiver, (Continuation)this, suspendFunction2);
        } else if (ordinal == 1) {
        } else {
            if (ordinal == 2) {
                // getClass() throws on a null block before any coroutine is built.
                suspendFunction2.getClass();
                FieldUtils.intercepted(FieldUtils.createCoroutineUnintercepted(receiver, (Continuation)this, suspendFunction2))
                        .resumeWith(KotlinUnit.INSTANCE);
            } else if (ordinal != 3) {
                Assertions.fail();
            } else {
                ParentContext context = this.context;
                Continuation completion = (Continuation) this;

                Object result;

                try {
                    Object coContext = ThreadContextUtils.update(context, null);

                    try {
                        if (suspendFunction2 instanceof SuspendLambda) {
                            ReaderUtils.checkFunctionArity(2, suspendFunction2);
                            result = suspendFunction2.invoke(receiver, completion);
                        } else {
                            result = FieldUtils.createCoroutineFrom(suspendFunction2, receiver, completion);
                        }
                    } finally {
                        // Restoring in finally puts the thread context back even when the block
                        // throws.
                        ThreadContextUtils.restore(context, coContext);
                    }
                } catch (Throwable th) {
                    // Any throwable from the block is wrapped as the result, so resumeWith
                    // completes the job exceptionally instead of letting the error escape start.
                    SuspendFailure e = new SuspendFailure(th);
                    result = e;
                }

                // A suspended block resumes this continuation later; only a result returned
                // straight away completes the job here.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    resumeWith(result);
                }
            }
        }
    }

    @Override
    public void resumeWith(Object obj) {
        Throwable exception = SuspendResult.exceptionOrNull(obj);
        Object state;

        if (exception != null) {
            final CompletedExceptionally failed = new CompletedExceptionally(exception, false);
            state = failed;
        } else {
            state = obj;
        }

        final Object newState = tryMakeCompleting(state);
        // PENDING means completion is still waiting, so afterResume runs only once a final state
        // exists.
        if (newState == StateConstants.PENDING) {
            return;
        }

        afterResume(newState);
    }

    @Override
    public ParentContext getContext() {
        return this.context;
    }

    @Override
    public ParentContext getCoroutineContext() {
        return this.context;
    }
}
