package unnamed;

/** The context of a {@link SdkContinuation} continuation: the coroutine context of the SDK's coroutine code. */
public interface SdkCoroutineContext extends ParentContext {
}
