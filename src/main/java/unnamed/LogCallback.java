/*
 * Receives a log level, a throwable and the message as raw bytes.
 */
package unnamed;

public interface LogCallback {
     void onLog(int level, Throwable throwable, byte[] message);
}
