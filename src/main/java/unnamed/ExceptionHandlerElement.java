package unnamed;

/** A global handler of uncaught coroutine exceptions. */
public interface ExceptionHandlerElement {
    void handleException(Throwable exception);
}
