package unnamed;

import android.content.Context;

/**
 * The measurement runtime, which is not rebuilt: one per process, made on first use; it only
 * keeps the event log that the measurement services write to.
 */
public final class ServiceRuntime {
    private static volatile ServiceRuntime instance;

    public final Context context;
    public final EventLog eventLog = new EventLog();

    private ServiceRuntime(Context context) {
        this.context = context;
    }

    public static ServiceRuntime getInstance(Context context, Object parameters, Long startTime) {
        if (instance == null) {
            synchronized (ServiceRuntime.class) {
                if (instance == null) {
                    instance = new ServiceRuntime(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
