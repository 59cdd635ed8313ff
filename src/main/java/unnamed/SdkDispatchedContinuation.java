package unnamed;

/** A continuation that is resumed through its dispatcher: continuation is the continuation, countOrElement its thread-context elements. */
public class SdkDispatchedContinuation implements SdkContinuation {
    public final SdkContinuation continuation;
    public final Object countOrElement;

    public SdkDispatchedContinuation(SdkContinuation continuation) {
        this.continuation = continuation;
        this.countOrElement = ThreadContextSwitch.threadContextElements(continuation.getContext());
    }

    @Override
    public SdkCoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
