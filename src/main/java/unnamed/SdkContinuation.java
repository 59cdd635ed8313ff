package unnamed;

/** A continuation of the SDK's coroutine code: resumeWith hands it a value or a failure. */
public interface SdkContinuation {
    SdkCoroutineContext getContext();

    void resumeWith(Object result);
}
