/*
 * Child coroutine that hands its outcome, cancellation and result queries to a shared JobState.
 * Completion resolves the state with null, and cancellation is passed into the state. The result
 * and iteration calls simply delegate to it. registerHandler attaches one handler to the state's
 * handler slot through atomic compare-and-set, so it stays correct when several threads race.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.JobCancellationException;

public final class ChildHandleNode extends AbstractCoroutine implements CompletionHandler, JobHandle {
    public final JobState state;

    public ChildHandleNode(ParentContext parentContext, JobState parentJob) {
        super(parentContext, true);
        this.state = parentJob;
    }

    @Override
    public final void onCancelled(Throwable th, boolean z) {
        // If the state accepts the cancellation, nothing more is done. Otherwise, when the flag is
        // false, the exception goes to the context's coroutine exception handling.
        if (this.state.cancelInternal(th, false)) {
            return;
        }
        if (!z) {
            ReaderUtils.handleCoroutineException(this.context, th);
        }
    }

    @Override
    public final void onCompleted(Object obj) {
        KotlinUnit kotlinUnit = (KotlinUnit) obj;
        // The unit value carries no data, so the state is always completed with null.
        this.state.completeWith(null);
    }

    /**
     * Handles each slot state. A null slot gets the handler installed, and the method returns.
     * PENDING is swapped to INVOKED and the handler runs at once with the state's value. INVOKED
     * is only logged. Any other handler already present fails.
     */
    public final void registerHandler(InvokeHandler invokeHandler) {
        JobState jobState = this.state;
        jobState.getClass();
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = JobState.HANDLER_UPDATER;
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(jobState, null, invokeHandler)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(jobState) == null);
        Object obj;
        while (true) {
            obj = atomicReferenceFieldUpdater.get(jobState);
            DecisionValue decisionValue2 = JobStateConstants.PENDING;
            if (obj != decisionValue2) {
                break;
            }
            DecisionValue decisionValue3 = JobStateConstants.INVOKED;
            do {
                if (atomicReferenceFieldUpdater.compareAndSet(jobState, decisionValue2, decisionValue3)) {
                    invokeHandler.invoke(jobState.getValue());
                    return;
                }
            } while (atomicReferenceFieldUpdater.get(jobState) == decisionValue2);
        }
        if (obj == JobStateConstants.INVOKED) {
            DebugLogger.log("Another handler was already registered and successfully invoked");
            return;
        }
        Assertions.failWith(obj, "Another handler is already registered: ");
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // A completed coroutine ignores cancel. A null exception is replaced by one carrying this
        // coroutine's name.
        if (isCompletedInternally()) {
            return;
        }
        if (cancellationException == null) {
            cancellationException = new CancellationException(getName());
        }
        cancelState(cancellationException);
    }

    @Override
    public final Object getResult() {
        return this.state.getResult();
    }

    @Override
    public final Object tryResult(Object obj) {
        return this.state.tryResult(obj);
    }

    @Override
    public final Object invokeFunction(Function function) {
        JobState jobState = this.state;
        jobState.getClass();
        return JobState.applyFunction(jobState, function);
    }

    @Override
    public final StateIterator iterator() {
        JobState jobState = this.state;
        jobState.getClass();
        return new StateIterator(jobState);
    }

    @Override
    public final Object resumeWith(BaseContinuation baseContinuation, Object obj) {
        return this.state.resumeWith(baseContinuation, obj);
    }

    @Override
    public final void cancelState(CancellationException cancellationException) {
        // The state is cancelled before listeners are notified, so they see the state already
        // cancelled.
        this.state.cancelInternal(cancellationException, true);
        notifyCancelled(cancellationException);
    }
}
