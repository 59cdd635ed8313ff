/*
 * Binds a WatchdogTimeout to a socket. Setting a timeout also sets the socket's read timeout, and
 * when the watchdog fires, timedOut closes the socket so that a blocked read or write fails.
 * newTimeoutException reports a timeout as a SocketTimeoutException and keeps any cause.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/** The timeout of a socket: reads wait at most the timeout, and running out closes the socket. */
public final class SocketTimeout extends WatchdogTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    @Override
    public IoTimeout timeout(long timeout, TimeUnit unit) {
        super.timeout(timeout, unit);
        try {
            // unit.toMillis returns a long, so it is clamped to Integer.MAX_VALUE before the int
            // cast; a timeout of many days would otherwise wrap to a wrong or negative value. A
            // timeout of 0 gives 0, which the socket takes as no read limit.
            socket.setSoTimeout((int) Math.min(Integer.MAX_VALUE, unit.toMillis(timeout)));
        } catch (IOException e) {
            // The failure is only logged, and the watchdog timeout set by super stays in force.
            IoLogging.logger.log(java.util.logging.Level.WARNING, "Failed to set timeout of " + socket, e);
        }
        return this;
    }

    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException exception = new SocketTimeoutException("timeout");
        if (cause != null) {
            exception.initCause(cause);
        }
        return exception;
    }

    @Override
    public void timedOut() {
        try {
            // A failed close is logged and not thrown, so the timeout path itself never fails.
            socket.close();
        } catch (Exception e) {
            IoLogging.logger.log(java.util.logging.Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }
}
