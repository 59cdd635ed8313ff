package unnamed;

/** The SDK's logger by its shortest names: b logs a message, c an exception. */
public interface SimpleLogger {
    void b(String message);

    void c(Exception e);
}
