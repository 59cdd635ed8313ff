/*
 * Relays BLE connection events to a presenter, and when the device is ready copies its
 * identification strings and battery level from the manager into public fields before notifying.
 * Both bleManager and listener must be set before the first callback, because every handler
 * dereferences listener and onDeviceReady also reads bleManager.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.ralnevio.btdevice.RegulaBleManager;

public final class BleDeviceInfoCallback extends EmptyBleCallback {
    public RegulaBleManager bleManager;
    public DeviceConnectionPresenter listener;
    public String manufacturerName;
    public String modelNumber;
    public String serialNumber;
    public String hardwareRevision;
    public String firmwareRevision;
    public String softwareRevision;
    public int batteryValue;

    @Override
    public final void onDeviceConnecting(BluetoothDevice device) {
        this.listener.onDeviceConnecting(device);
    }

    @Override
    public final void onDeviceReady() {
        // All fields are filled before listener.onDeviceReady() runs, so the presenter can read
        // them from inside that call.
        manufacturerName = bleManager.getManufacturerName();
        modelNumber = bleManager.getModelNumber();
        serialNumber = bleManager.getSerialNumber();
        hardwareRevision = bleManager.getHardwareRevision();
        firmwareRevision = bleManager.getFirmwareRevision();
        softwareRevision = bleManager.getSoftwareRevision();
        batteryValue = bleManager.getBatteryValue();
        this.listener.onDeviceReady();
    }

    @Override
    public final void onDeviceStopSearching() {
        this.listener.onDeviceStopSearching();
    }
}
