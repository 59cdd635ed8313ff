package unnamed;

import android.bluetooth.BluetoothDevice;

/** A settings screen of a Bluetooth scanner, as its Bluetooth events reach it. */
public interface SettingsScannerRef {
    BaseScannerActivity.DeviceCache getDeviceCache();

    void connectDevice(BluetoothDevice device);
}
