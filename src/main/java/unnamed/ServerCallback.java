/*
 * Relays Bluetooth GATT server events into the BleGattServer owner's fields and its gattCallback.
 * Connection changes set or clear owner.device and report whether a client is connected, and MTU
 * changes update connectionMtu. Writes are acknowledged, and writes to the client-to-server
 * characteristic are also passed on as data. Each step first checks gattServer or gattCallback for
 * null and skips that step while it is unset.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothProfile;

/**
 * The GATT server's events: it keeps the connected client and its MTU, answers writes, and hands
 * the client's connection and the data it writes to the server's listener.
 */
public final class ServerCallback extends BluetoothGattServerCallback {
    public final BleGattServer owner;

    public ServerCallback(BleGattServer owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        // Any state other than connected, disconnecting included, clears the device.
        boolean connected = newState == BluetoothProfile.STATE_CONNECTED;
        owner.device = connected ? device : null;
        if (owner.gattCallback != null) {
            owner.gattCallback.onClientConnected(connected);
        }
    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu) {
        owner.connectionMtu = mtu;
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic,
                                             boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        if (responseNeeded && owner.gattServer != null) {
            // Answers with success and echoes the same offset and value, but only when the client
            // asked for a response.
            owner.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
        // Compared by reference, so only the characteristic object held by owner counts; writes to
        // any other characteristic are acknowledged but not forwarded.
        if (characteristic == owner.client2ServerCharacteristic && owner.gattCallback != null) {
            owner.gattCallback.onReceivedAPDUResponse(value);
        }
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                         boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Descriptor writes are only acknowledged; their value is neither stored nor forwarded.
        if (responseNeeded && owner.gattServer != null) {
            owner.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }
}
