package unnamed;

import android.util.Log;

import java.util.logging.Level;

/**
 * The SDK's logger, the one object behind every logger name its callers cast to
 * (RegulaLogger, ReaderLogger, ErrorLogger, AppLogger, SimpleLogger), with their short forms.
 */
public class SdkLogger extends AppLogger implements SimpleLogger, ErrorReporter, LogWriter, LogSink {
    public boolean debugMode;

    public void logError(Exception e) {
        logSevereError(e);
    }

    public void logException(Exception e) {
        logInfoError(e);
    }

    public void logDebug(String message) {
        logInfo(message);
    }

    public void logFailure(Exception e) {
        logSevereError(e);
    }

    public void logFailure(String message, Exception e) {
        logSevereWithError(message, e);
    }

    public void logWarning(String message) {
        if (debugEnabled) {
            Log.w("[RegulaSDK]", message != null ? message : "Incorrect message: null value");
        }
        log(Level.WARNING, message, null);
    }

    @Override
    public void log(String message) {
        logInfo(message);
    }

    @Override
    public void error(Exception e) {
        logSevereError(e);
    }
}
