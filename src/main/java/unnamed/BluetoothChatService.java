/*
 * Holds the state of a classic Bluetooth link: the adapter, plus the socket and remote device of a
 * made connection, with connected setting state to 3.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.UUID;

/** A classic Bluetooth serial link; state 0 none, 1 listening, 2 connecting, 3 connected. */
public class BluetoothChatService {
    public static final UUID SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final BluetoothAdapter adapter;
    /**
     * Volatile, so threads that read state without the lock see the latest value set under it.
     */
    public volatile int state;
    public BluetoothSocket socket;
    public BluetoothDevice device;

    public BluetoothChatService(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        this.socket = socket;
        this.device = device;
        this.state = 3;
    }
}
