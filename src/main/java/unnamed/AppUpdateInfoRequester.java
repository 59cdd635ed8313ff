/*
 * Requests update information for the running app's package and gives the caller a task that
 * completes later. getAppUpdateInfo fails at once when the manager has no service connection.
 * Otherwise it wraps one completion source in nested runnables and posts them to the connection's
 * handler, returning that source's task so the result arrives asynchronously.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.play.core.install.InstallException;

public final class AppUpdateInfoRequester {
    public final AppUpdateManager updateManager;
    public final UpdateCallback updateCallback;
    public final Context context;
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();

    public AppUpdateInfoRequester(AppUpdateManager updateManager, UpdateCallback updateCallback, Context context) {
        new Handler(Looper.getMainLooper());
        this.updateManager = updateManager;
        this.updateCallback = updateCallback;
        this.context = context;
    }

    public final UpdateInfoTask getAppUpdateInfo() {
        String packageName = this.context.getPackageName();
        AppUpdateManager appUpdateManager = this.updateManager;
        UpdateEventHandler updateEventHandler = appUpdateManager.serviceConnection;
        // With no connection nothing can be posted, so error code -9 is logged, only when the
        // PlayCore tag is loggable at ERROR level, and an already-failed task carrying the same
        // code is returned.
        if (updateEventHandler == null) {
            PlayCoreLogger logger = AppUpdateManager.LOGGER;
            Object[] args = {-9};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.i(logger.k, "onError(%d)", args));
            }
            return DocReaderUtils.failedTask(new InstallException(-9));
        }
        AppUpdateManager.LOGGER.h("requestUpdateInfo(%s)", packageName);
        UpdateInfoTaskSource completionSource = new UpdateInfoTaskSource();
        // The inner runnable carries the manager, package name and the completion source, and the
        // outer one binds it to the connection; the same source fills both result slots of each.
        UpdateRunnable updateRunnable = new UpdateRunnable(updateEventHandler, completionSource, completionSource, new UpdateRunnable(appUpdateManager, completionSource, packageName, completionSource), 2);
        updateEventHandler.a().post(updateRunnable);
        return completionSource.task;
    }
}
