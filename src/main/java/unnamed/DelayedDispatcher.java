package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Work that is dispatched on the main thread, posted through HANDLER or run at once. */
public abstract class DelayedDispatcher implements RefreshTask {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public abstract void dispatch();

    @Override
    public final void execute() {
        dispatch();
    }
}
