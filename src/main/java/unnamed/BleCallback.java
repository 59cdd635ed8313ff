/*
 * Implementations receive a BLE reader's connection, GATT, flashing, card, license and search
 * events. BleReader's connect, for example, overrides only ready, error, stop-searching and
 * disconnected, and treats only ready as success.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/** Events of a BLE reader, as BLEWrapper passes them on to its listeners. */
public interface BleCallback {
    void onParametersResponse(byte[] parameters);

    void onServicesDiscovered(BluetoothDevice device);

    void onLinkLossOccurred(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onMtuChanged(int mtuSize);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onStartFlashing();

    void onStartFlashingWithDelay();

    void onStopBeforeFinishFlashing();

    void onStopFlashing();

    void onStopFlashingWithDelay();

    void onReceivedAPDUResponse(byte[] response);

    void onClientConnected(boolean isConnected);

    void onBatteryValueReceived(int value);

    void onError(BluetoothDevice device, String error, int errorCode);

    void onReceivedATRResponse(byte[] response);

    void onCardStatusChanged(byte[] data, boolean isNow);

    void onGotLicense(boolean hasError, String error, byte[] data);

    void onDeviceSearching();

    /**
     * BleReader counts this as failure only when the wrapper is neither connecting nor connected,
     * because its scan is stopped once the device is found.
     */
    void onDeviceStopSearching();

    /**
     * BleReader's waiting connect resumes with success only on this event.
     */
    void onDeviceReady();
}
