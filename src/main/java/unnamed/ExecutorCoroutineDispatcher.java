package unnamed;

/** A coroutine dispatcher that runs its blocks on an executor. */
public abstract class ExecutorCoroutineDispatcher extends CoroutineDispatcher {
}
