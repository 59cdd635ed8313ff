/*
 * Dispatches each coroutine block straight to the wrapped executor, which decides the thread and
 * the order.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A coroutine dispatcher over a given executor. */
public final class ExecutorCoroutineDispatcherImpl extends ExecutorCoroutineDispatcher {
    public final Executor executor;

    public ExecutorCoroutineDispatcherImpl(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void dispatch(ParentContext context, Runnable block) {
        // The context is ignored; only the executor decides when and where the block runs.
        executor.execute(block);
    }
}
