package unnamed;

import java.util.concurrent.CountDownLatch;

/** Takes the holder's answer to a request written to its characteristic and wakes the waiting sender. */
public class BleWriteCallback implements ByteArrayCallback {
    public final int kind;
    public final BleConnection connection;
    public final byte[][] received;

    public BleWriteCallback(int kind, BleConnection connection, byte[][] received) {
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
