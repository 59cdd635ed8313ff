/*
 * Static wrappers over android.util.Log under the "Camera" tag, at debug, info and error level.
 */
package unnamed;

import android.util.Log;

/** The camera code's log. */
public final class CameraLogger {
    static final String TAG = "Camera";

    private CameraLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void logMessage(String message) {
        Log.i(TAG, message);
    }

    public static void logError(Throwable error) {
        // String.valueOf passes the text "null" when the throwable has no message.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
