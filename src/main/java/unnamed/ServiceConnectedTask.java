package unnamed;

import android.os.IBinder;
import android.util.Log;

/**
 * Runs on the update service handler's thread once the app update service connects. That
 * service is not rebuilt: the task only logs the connection.
 */
public final class ServiceConnectedTask implements Runnable {
    public final BleServiceConnection connection;
    public final IBinder binder;

    public ServiceConnectedTask(BleServiceConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public void run() {
        PlayCoreLogger logger = ((UpdateEventHandler) connection.target).logger;
        Log.i("PlayCore", PlayCoreLogger.i(logger.k, "linkToDeath", new Object[0]));
    }
}
