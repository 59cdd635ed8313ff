package unnamed;

/** A coroutine context passed to a scope factory. */
public interface CoroutineContextSet extends ParentContext {
}
