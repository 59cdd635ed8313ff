package unnamed;

/** The logger calls of the face SDK's HTTP and result code. */
public interface LogWriter {
    void logDebug(String message);

    void logError(String message);

    void logException(Exception e);

    void logFailure(Exception e);
}
