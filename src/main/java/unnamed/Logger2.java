/*
 * Routes every SDK log call through write, which decides per message whether it reaches logcat and
 * whether it reaches delegate. Logcat gets a message only when debugEnabled is set or the priority
 * is ERROR or higher; delegate gets every message while it is set.
 */
package unnamed;

import android.util.Log;

/**
 * The SDK's static log: messages go to logcat when debugEnabled is set, and to the reader's
 * logger (delegate) while a log file is open.
 */
public final class Logger2 {
    public static final Logger2 instance = new Logger2();
    /**
     * Both names refer to the one shared instance whose fields write reads.
     */
    public static final Logger2 logger = instance;
    public static final String TAG = "[RegulaSDK]";
    public RegulaLogger delegate;
    public boolean debugEnabled;

    private static void write(int priority, String message, Throwable e) {
        // A null message, such as an exception without one, is logged as empty text.
        String text = message != null ? message : "";
        // Errors reach logcat even with debug off; for example, warn("x") then reaches only
        // delegate, as INFO.
        if (instance.debugEnabled || priority >= Log.ERROR) {
            Log.println(priority, TAG, e == null ? text : text + "\n" + Log.getStackTraceString(e));
        }
        RegulaLogger target = instance.delegate;
        if (target != null) {
            // Any exception goes to logSevereWithError, so logException, though logged as WARN in
            // logcat, reaches delegate as severe.
            if (e instanceof Exception) {
                target.logSevereWithError(text, (Exception) e);
            } else {
                target.log(priority >= Log.ERROR ? java.util.logging.Level.SEVERE : java.util.logging.Level.INFO, text, null);
            }
        }
    }

    public static void debug(String message) {
        write(Log.DEBUG, message, null);
    }

    public static void log(String message) {
        write(Log.DEBUG, message, null);
    }

    public static void info(String message) {
        write(Log.INFO, message, null);
    }

    public static void logInfo(String message) {
        write(Log.INFO, message, null);
    }

    public static void warn(String message) {
        write(Log.WARN, message, null);
    }

    public static void error(String message) {
        write(Log.ERROR, message, null);
    }

    public static void fail(String message) {
        write(Log.ERROR, message, null);
    }

    public static void logError(Exception e) {
        write(Log.ERROR, e.getMessage(), e);
    }

    public static void logException(Exception e) {
        write(Log.WARN, e.getMessage(), e);
    }
}
