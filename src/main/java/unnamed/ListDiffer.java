package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Works out list differences off the main thread; resultExecutor hands each outcome back on the
 * main thread.
 */
public final class ListDiffer {
    public final Executor resultExecutor;

    public ListDiffer() {
        Handler main = new Handler(Looper.getMainLooper());
        this.resultExecutor = main::post;
    }
}
