/*
 * Logging helper that copies messages to Android's log when debugEnabled is set and queues each
 * record for a java.util.logging logger on its own single-thread executor. Nothing is queued while
 * the logger field is null, and queued records are handled one at a time in submission order.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RegulaLogger {
    public Object logger;
    public Object executor;
    public boolean debugEnabled;
    public boolean verbose;

    public RegulaLogger() {
        executor = Executors.newSingleThreadExecutor();
        debugEnabled = false;
        verbose = false;
    }

    public void logInfo( String message ) {
        if (debugEnabled) {
            // A null message is replaced with a fixed placeholder text, both here and in the
            // queued record.
            Log.d("[RegulaSDK]", message != null ? message : "Incorrect message: null value");
        }
        String msg = message != null ? message : "Incorrect message: null value";
        log(Level.INFO, msg, null);
    }

    public void logInfoError( Exception exception ) {
        if (debugEnabled) {
            Log.d("[RegulaSDK]", "", exception);
        }
        log(Level.INFO, "", exception);
    }

    public void logSevere(String message) {
        // Severe messages always go to Android's log, even when debugEnabled is false.
        Log.d("[RegulaSDK]", message != null ? message : "Incorrect message: null value");
        String msg = message != null ? message : "Incorrect message: null value";
        log(Level.SEVERE, msg, null);
    }

    public void logSevereError( Exception exception ) {
        if (debugEnabled) {
            Log.d("[RegulaSDK]", "", exception);
        }
        log(Level.SEVERE, "", exception);
    }

    public void logSevereWithError(String message, Exception exception) {
        if (debugEnabled) {
            Log.d("[RegulaSDK]", message, exception);
        }
        log(Level.SEVERE, message, exception);
    }

    public void log( Level level,  String message,  Exception exception) {
        // The field is cast to Logger, so any value in it other than a Logger or null throws
        // ClassCastException.
        if ((Logger) logger != null) {
            ((ExecutorService)executor).submit(new DispatchTask2( this, message, exception, level, 6));
        }
    }

    /**
     * This constructor leaves both flags false.
     */
    public RegulaLogger(int i) {
        executor = Executors.newSingleThreadExecutor();
    }
}
