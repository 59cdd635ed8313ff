/*
 * Serves either settings screen during a BLE scan: each device found is posted to that screen's UI
 * thread and handed to its showDevice. The constructor that was used decides the owner. extra
 * holds the int kind or the BLEWrapper, but onLeScan reads neither of them.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.documentreader.demo.SettingsAuthenticatorActivity;
import com.ralnevio.documentreader.demo.SettingsFingerScannerActivity;

/** Hands each device found by a BLE scan to the settings screen that started the scan. */
public class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    public final Object owner;
    public final Object extra;

    public DeviceScanCallback(SettingsFingerScannerActivity activity, int kind) {
        this.owner = activity;
        this.extra = kind;
    }

    public DeviceScanCallback(BLEWrapper wrapper, SettingsAuthenticatorActivity activity) {
        this.owner = activity;
        this.extra = wrapper;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Any owner that isn't the finger-scanner screen is cast to the authenticator screen; rssi
        // and scanRecord are ignored.
        if (owner instanceof SettingsFingerScannerActivity) {
            ((SettingsFingerScannerActivity) owner).runOnUiThread(() -> ((SettingsFingerScannerActivity) owner).showDevice(device));
        } else {
            SettingsAuthenticatorActivity activity = (SettingsAuthenticatorActivity) owner;
            activity.runOnUiThread(() -> activity.showDevice(device));
        }
    }
}
