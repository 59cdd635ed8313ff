package unnamed;

import com.ralnevio.documentreader.api.RfidActivity;

/** The RFID screen's connection attempt took too long: reading is cancelled. */
public class ConnectionTimeoutRunnable implements Runnable {
    public final RfidActivity activity;
    public final int kind;

    public ConnectionTimeoutRunnable(RfidActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.cancelReading();
    }
}
