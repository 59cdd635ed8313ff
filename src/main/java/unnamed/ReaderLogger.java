package unnamed;

/** The SDK's logger ({@link RegulaLogger}) under the name the BLE and capture code uses. */
public class ReaderLogger extends RegulaLogger {
    public void logError(String message) {
        logSevere(message);
    }
}
