package unnamed;

import java.util.logging.Level;
import java.util.logging.LogManager;

/**
 * Writes an uncaught exception to the root logger, and so to the session's log file, then hands it
 * to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogManager.getLogManager().getLogger("").log(Level.SEVERE, "Uncaught exception in thread " + thread.getName(), throwable);
        if (oldHandler != null) {
            oldHandler.uncaughtException(thread, throwable);
        }
    }
}
