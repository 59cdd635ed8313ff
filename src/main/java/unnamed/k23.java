package unnamed;

import android.content.Context;

/**
 * Stand-in for Play's app update manager, a service that is not rebuilt: a is its connection to
 * the update service, whose check always finds no update (UpdateRunnable).
 */
public final class k23 {
    public static final PlayCoreLogger e = new PlayCoreLogger("AppUpdateService");
    public final UpdateEventHandler a;
    public final Context context;

    public k23(Context context) {
        this.context = context;
        this.a = new UpdateEventHandler(e);
    }
}
