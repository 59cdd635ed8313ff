/*
 * A single main-thread dispatcher that posts blocks through a handler on the main looper, whether
 * called as a dispatcher or as an executor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The main thread, as a coroutine dispatcher and as an executor. */
public final class CoroutineDispatchers extends CoroutineDispatcher implements Executor {
    public static final CoroutineDispatchers MAIN = new CoroutineDispatchers();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private CoroutineDispatchers() {}

    @Override
    public final boolean isDispatchNeeded(ParentContext context) {
        // On the main thread no dispatch is needed, so a continuation may resume in place; from
        // any other thread it must be posted.
        return Looper.myLooper() != Looper.getMainLooper();
    }

    @Override
    public final void dispatch(ParentContext context, Runnable block) {
        // Posted blocks run later on the main thread, in the order they were posted.
        handler.post(block);
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Main";
    }
}
