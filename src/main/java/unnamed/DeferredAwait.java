/*
 * A job whose value can be awaited. await returns the value of a job that has already completed,
 * or rethrows the cause if it failed. Otherwise it suspends the calling coroutine until the job
 * completes.
 */
package unnamed;

public final class DeferredAwait extends BaseJob {

    public DeferredAwait(boolean z) {
        super(z);
    }

    public final Object await(CoroutineLambda coroutineLambda) {
        try {
            Object state;
            do {
                // Rereads the state on each pass and keeps looping while startState reports a
                // negative result. Any non-negative result leaves the loop and goes on to suspend.
                state = currentState();
                if (!(state instanceof IncompleteState)) {
                    if (state instanceof FailedState) {
                        throw ((FailedState) state).cause;
                    }
                    return StateBoxes.unbox(state);
                }
            } while (startState(state) < 0);
            // The completion handler resumes the continuation. If the awaiting coroutine is
            // cancelled first, the handler's registration is disposed so it does not stay attached
            // to the job.
            AwaitCallback continuation = new AwaitCallback(FieldUtils.intercepted(coroutineLambda), this);
            continuation.initCancellability();
            Disposable b = GeneralUtils.invokeOnCompletion$default(this, false, new ResumeHandler(2, continuation), 3);
            continuation.invokeOnCancellation(new DisposeAction(2, b));
            return continuation.result();
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, including checked exceptions, instead of
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked causes without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
