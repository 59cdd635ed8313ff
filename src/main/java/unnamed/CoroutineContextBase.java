package unnamed;

/** A coroutine context passed to a builder. */
public interface CoroutineContextBase extends ParentContext {
}
