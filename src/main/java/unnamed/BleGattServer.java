/*
 * Pushes chunked data from a GATT server to one connected BLE device. sendNextChunk asks a
 * DataChunker for a chunk sized from connectionMtu, encodes it, stores it in the server-to-client
 * characteristic and sends it as an indication, then may recurse. The device, gattServer and
 * characteristic fields must be set elsewhere before anything can be sent. bytesToHex only formats
 * bytes for the logs.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.util.Log;

import java.util.UUID;

public final class BleGattServer {
    public final String tag = BleGattServer.class.getSimpleName();

    public BluetoothManager manager;
    public BluetoothAdapter adapter;

    public BleCallback advertiseCallback;
    public BluetoothLeAdvertiser advertiser;

    public BleCallback gattCallback;
    public final AdvertiseLogCallback gattServerCallback = new AdvertiseLogCallback(this);
    public BluetoothGattServer gattServer;

    public UUID serviceUuid;
    public BluetoothGattService service;

    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic client2ServerCharacteristic;
    public BluetoothGattCharacteristic server2ClientCharacteristic;

    public BluetoothDevice device;

    public int connectionMtu = 0;

    public final ServerCallback serviceCallback = new ServerCallback(this);


    public final void sendNextChunk(DataChunker chunker) {
        Log.d(tag, "sendNextChunk connectionMtu = " + connectionMtu);
        // Chunk size is the MTU minus 10 bytes, but never below 20 bytes.
        PacketEncoder response = chunker.createRequestChunk(connectionMtu > 20 ? connectionMtu - 10 : 20);
        // For an MTU of 185 the chunk is capped at 175 bytes; while connectionMtu is still 0 the
        // cap is 20.
        byte[] responseData = response.encode((byte) 0x00);
        boolean result = false;

        // Without both a device and a running server nothing is sent, and result stays false,
        // which also stops the recursion below.
        if (device != null && gattServer != null) {
            if (server2ClientCharacteristic == null) {
                Log.e(tag, "Server2Client characteristic not found");
            } else {
                Log.d(tag, "notifyCharacteristic, data size: " + responseData.length + " " + server2ClientCharacteristic.getUuid());
                Log.d(tag, "Sending response to client, data: " + bytesToHex(responseData));

                // The value is stored on the characteristic first because this notify call sends
                // the characteristic's current value; the true flag requests an indication rather
                // than a plain notification.
                server2ClientCharacteristic.setValue(responseData);
                result = gattServer.notifyCharacteristicChanged(
                        device, server2ClientCharacteristic, true
                );
                if (result) {
                    Log.d(tag, "Response sent successfully via indication");
                } else {
                    Log.e(tag, "Failed to send response");
                }
            }
        } else {
            Log.e(tag, "No device connected or server not running");
        }
        // Recursion happens only after a successful send and only when isComplete returns true.
        if (result && chunker.isComplete()) {
            sendNextChunk(chunker);
        }
    }

    /**
     * Each byte becomes two uppercase hex digits plus a space, so {0x0A, -1} gives "0A FF " and an
     * empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

}
