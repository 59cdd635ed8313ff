/*
 * Callback interface through which a reported Throwable is handed to one receiver.
 */
package unnamed;

public interface ErrorHandler {
    void onError(Throwable throwable);
}
