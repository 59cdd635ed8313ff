package unnamed;

import java.util.concurrent.CountDownLatch;

/** Takes the holder's answer to a request sent to the connected client and wakes the waiting sender. */
public class BleRequestCallback implements ByteArrayCallback {
    public final int kind;
    public final BleConnection connection;
    public final byte[][] received;

    public BleRequestCallback(int kind, BleConnection connection, byte[][] received) {
        this.kind = kind;
        this.connection = connection;
        this.received = received;
    }

    @Override
    public void onBytes(byte[] bytes) {
        received[0] = bytes;
        CountDownLatch latch = (CountDownLatch) connection.responseLatch;
        if (latch != null) {
            latch.countDown();
        }
    }
}
