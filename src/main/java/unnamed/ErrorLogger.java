package unnamed;

/** The SDK's logger under the name the drawing views use. */
public class ErrorLogger extends ReaderLogger {
}
