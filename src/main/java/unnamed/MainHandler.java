package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A handler of the main thread. */
public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
