package unnamed;

import android.content.Context;

/**
 * Stand-in for Play's app update manager, a service that is not rebuilt: serviceConnection is its
 * connection to the update service, whose check always finds no update (UpdateRunnable).
 */
public final class AppUpdateManager {
    public static final PlayCoreLogger LOGGER = new PlayCoreLogger("AppUpdateService");
    public final UpdateEventHandler serviceConnection;
    public final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
        this.serviceConnection = new UpdateEventHandler(LOGGER);
    }
}
