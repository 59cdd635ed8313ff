package unnamed;

/** The SDK's logger by its shortest names: log logs a message, error an exception. */
public interface SimpleLogger {
    void log(String message);

    void error(Exception e);
}
