/*
 * Ties a job to a range of lifecycle events: on startState it launches a block built from the
 * stored dispatcher and function and keeps the returned job in jobHolder, on stopState it cancels
 * and clears that job, and on ON_DESTROY it resumes the continuation with Unit.
 */
package unnamed;

public final class LifecycleJobObserver implements LifecycleEventListener {
    public final LifecycleEvent startState;
    public final ObjectWrapper jobHolder;
    public final LaunchScope scope;
    public final LifecycleEvent stopState;
    public final ResumableContinuation continuation;
    public final DispatcherContext dispatcherContext;
    public final SuspendFunction2 coroutineContext;

    public LifecycleJobObserver(LifecycleEvent lifecycleEvent, ObjectWrapper objectWrapper, LaunchScope scope, LifecycleEvent lifecycleEvent2, ResumableContinuation continuation, DispatcherContext dispatchers, SuspendFunction2 awaitPackageChecks) {
        this.startState = lifecycleEvent;
        this.jobHolder = objectWrapper;
        this.scope = scope;
        this.stopState = lifecycleEvent2;
        this.continuation = continuation;
        this.dispatcherContext = dispatchers;
        this.coroutineContext = awaitPackageChecks;
    }

    @Override
    public final void onStateChanged(LifecycleHost lifecycleOwner, LifecycleEvent lifecycleEvent) {
        if (lifecycleEvent == startState) {
            LaunchedBlock coroutine = new LaunchedBlock(dispatcherContext, coroutineContext, null);
            jobHolder.value = GeneralUtils.launchAsync(scope, null, null, coroutine, 3);
            // The early return means that if startState were ON_DESTROY, the continuation would
            // not be resumed.
            return;
        }
        ObjectWrapper holder = jobHolder;
        // These checks are not exclusive, so if stopState is ON_DESTROY one event both cancels the
        // job and resumes the continuation.
        if (lifecycleEvent == stopState) {
            CancellableJob job = (CancellableJob) holder.value;
            if (job != null) {
                job.cancel(null);
            }
            holder.value = null;
        }
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            continuation.resumeWith(KotlinUnit.INSTANCE);
        }
    }
}
