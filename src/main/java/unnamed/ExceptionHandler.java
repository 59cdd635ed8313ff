package unnamed;

/** Handles an exception that a coroutine did not. */
public interface ExceptionHandler {
    void handleException(Throwable exception);
}
