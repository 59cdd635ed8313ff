package unnamed;

/** Owner of a coroutine context in which coroutines are launched. */
public interface CoroutineScope {
    ParentContext getCoroutineContext();
}
