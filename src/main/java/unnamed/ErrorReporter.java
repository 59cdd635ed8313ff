package unnamed;

/**
 * The face SDK's logger as its capture screens use it; report and reportMissing fail a view
 * binding that lacks a required view.
 */
public interface ErrorReporter {
    void logInfo(String message);

    void logSevere(String message);

    void logSevereError(Exception exception);

    void log(String message);

    void logError(Exception exception);

    void logException(Exception exception);

    static void report(String message) {
        throw new NullPointerException(message);
    }

    static void reportMissing(String message) {
        throw new NullPointerException(message);
    }
}
