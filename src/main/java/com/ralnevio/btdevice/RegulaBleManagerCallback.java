package com.ralnevio.btdevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.Keep;

@Keep
public interface RegulaBleManagerCallback {
    void onDeviceConnecting(BluetoothDevice device);

    void onDeviceConnected(BluetoothDevice device);

    void onServicesDiscovered(BluetoothDevice device);

    void onDeviceReady();

    void onBatteryValueReceived(int battery);

    void onLinkLossOccurred(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDeviceDisconnecting(BluetoothDevice device);

    void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onParametersResponse(byte[] parameters);

    void onReadRfidSettings(byte[] rfidSettings);

    void onWriteRfidSettings(byte[] rfidSettings);

    void onError(BluetoothDevice device, String message, int errorCode);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onReceivedAPDUResponse(byte[] response);

    void onCardStatusChanged(byte[] response, boolean isPresent);

    void onReceivedATRResponse(byte[] response);

    void onStopFlashingWithDelay();

    void onStopFlashing();

    void onStartFlashing();

    void onStartFlashingWithDelay();

    void onStopBeforeFinishFlashing();

    void onGotGuid(byte[] data);

    void onGuidWritten();

    void onGotDeviceId(long id);

    void onLicenseLoaded(boolean ok, String description);

    void onGotLicense(boolean isFormatOnly, String licenseName, byte[] data);

    void onDeviceStopSearching();

    void onDeviceSearching();

    void onMtuChanged(int maxMtu);
}
