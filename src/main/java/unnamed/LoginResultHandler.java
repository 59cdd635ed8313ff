package unnamed;

/** Told how a sign-in to the server ended: the result (null on failure), a message and whether it succeeded. */
public interface LoginResultHandler {
    void deliverResult(Object result, String message, boolean success);
}
