package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Play Core's connection to the app update service, which is not rebuilt: it only logs and hands
 * out the handler its work is posted to.
 */
public class UpdateEventHandler {
    public final PlayCoreLogger logger;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateEventHandler(PlayCoreLogger logger) {
        this.logger = logger;
    }

    public Handler getMainHandler() {
        return handler;
    }

    public Handler a() {
        return handler;
    }
}
