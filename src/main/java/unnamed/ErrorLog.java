package unnamed;

import android.util.Log;

/** Reports a failed state: the fail, raise, abort and error forms throw; the log forms only log. */
public final class ErrorLog {
    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void abort() {
        throw new IllegalStateException("Aborted");
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
