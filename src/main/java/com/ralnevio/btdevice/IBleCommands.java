package com.ralnevio.btdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.Keep;

import unnamed.ApduListener;

@Keep
interface IBleCommands {
    void connect();

    void connectUUID(String deviceAddress);

    void connect(BluetoothDevice device);

    void connect(String deviceAddress);

    void startDeviceScan(BluetoothAdapter.LeScanCallback callback);

    void startDeviceScan(BluetoothAdapter.LeScanCallback callback, String nameFilter);

    void stopDeviceScan();

    void powerOn();

    void powerOff();

    void requestTurnOffAll();

    void requestFlashing();

    void requestFlashingLeftIR();

    void requestFlashingRightIR();

    void requestFlashingLeftWhite();

    void requestFlashingRightWhite();

    void requestFlashingFullIR();

    void requestFlashingFullWhite();

    void sendRequestToClient(byte[] data);

    /**
     * In BleManager this returns false when no gatt exists.
     */
    boolean disconnect();

    /**
     * May return a BluetoothAdapter STATE_* value or a BleManager STATE_* code.
     */
    int getConnectionState();

    boolean isCommandWriting();

    boolean isConnected();

    boolean isDeviceReady();

    boolean isFlashing();

    boolean isMtuValueMax();

    /**
     * In BleManager this returns false when no GATT callback exists.
     */
    boolean readBatteryLevel();

    BluetoothDevice getConnectedDevice();

    void startBleService(String deviceAddress, String devicePin, String autoUpdateLocation, String bluetoothServiceKey, String onlineLicenseAcquisitionUrl, String onlineLicenseAcquisitionToken);

    void writeCharacteristic(String serviceUUID, String characteristicUUID, byte[] data);

    void readCharacteristic(String serviceUUID, String characteristicUUID, String scenario);

    void transmitApdu(byte[] data);

    void transmitApdu(byte[] data, ApduListener listener);

    void requestDeviceId();

    int getBatteryValue();

    String getManufacturerName();

    String getSerialNumber();

    String getModelNumber();

    String getHardwareRevision();

    String getFirmwareRevision();

    String getSoftwareRevision();

    void readGUID();

    byte[] writeGUID();

    void writeRfidSettings(byte[] data);

    void resetRfidSettings();

    void readRfidSettings();

    void readLicense();

    void uploadLicense(byte[] fileData);

    long getHardwareId();

    void startPolling();

    void stopPolling();

    public void requestMaxMtu();
}
