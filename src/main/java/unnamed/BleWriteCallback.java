package unnamed;

/** Takes the holder's answer to a request written to its characteristic and wakes the waiting sender. */
public class BleWriteCallback extends BleRequestCallback {
    public BleWriteCallback(int kind, BleConnection connection, byte[][] received) {
        super(kind, connection, received);
    }
}
