/*
 * Tracks one BLE device's connection and registers itself as the listener of its own
 * BleDeviceInfoCallback. Connecting and stop-searching events update the status text through
 * StatusTextUpdater. A ready event records an empty, finished Status and clears pending.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/** Shows the connection status of one BLE reader while its device information is fetched. */
public class DeviceConnectionPresenter {
    public final Context context;
    public final BluetoothDevice device;
    public final BleDeviceInfoCallback deviceInfo = new BleDeviceInfoCallback();
    /**
     * Stays true until complete runs; onDeviceStopSearching changes the text only while it is
     * still true.
     */
    public boolean pending = true;
    public Status currentStatus;

    /** A status line and whether the fetch has finished. */
    public static final class Status {
        public final String message;
        public final boolean done;

        public Status(String message, boolean done) {
            this.message = message;
            this.done = done;
        }
    }

    public DeviceConnectionPresenter(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
        // Links the callback back to this presenter.
        this.deviceInfo.listener = this;
    }

    public Status createStatus(String message, boolean done) {
        return new Status(message, done);
    }

    public void complete(String message, boolean done) {
        pending = false;
        currentStatus = createStatus(message, done);
    }

    public void onDeviceConnecting(BluetoothDevice connecting) {
        new StatusTextUpdater(this, 1).invoke();
    }

    public void onDeviceReady() {
        complete("", true);
    }

    public void onDeviceStopSearching() {
        // Once onDeviceReady has completed, a later stop-searching event leaves the finished
        // status alone.
        if (pending) {
            new StatusTextUpdater(this, 0).invoke();
        }
    }
}
