package unnamed;

import android.util.Log;

import java.util.logging.Level;

/** The SDK's logger under the name the face and settings code uses, with its short forms. */
public class AppLogger extends ErrorLogger {
    public void debug(String message) {
        logInfo(message);
    }

    public void log(String message) {
        logInfo(message);
    }

    public void error(Exception e) {
        logSevereError(e);
    }

    public void warn(Exception e) {
        if (debugEnabled) {
            Log.w("[RegulaSDK]", "", e);
        }
        log(Level.WARNING, "", e);
    }
}
