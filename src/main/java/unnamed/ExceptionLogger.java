package unnamed;

import android.util.Log;

/**
 * Logs an exception that the app recovers from.
 */
public final class ExceptionLogger {
    public static void log(Throwable error) {
        Log.e("DocumentReader", error.toString(), error);
    }
}
