/*
 * Configures a Bluetooth LE finger scanner by filling in BaseScannerActivity's hooks: titles,
 * preference keys and the test for whether the scanner is enabled. The chosen device is kept in
 * the static selectedDevice. Picking a device with a different address disconnects the wrapper and
 * connects to the new device, and losing the connection clears the selection. On destroy, the
 * connected device's address is saved under "fingerDeviceName", and restoreSavedDevice compares
 * that saved value to reselect the device in the list.
 */
package com.ralnevio.documentreader.demo;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.Objects;

import unnamed.SettingsScannerRef;
import unnamed.BaseScannerActivity;
import unnamed.BleEventHandler;
import unnamed.BuildFlags;
import unnamed.DeviceScanCallback;

public final class SettingsFingerScannerActivity extends BaseScannerActivity implements SettingsScannerRef {
    /**
     * Being static, the selection is shared by every instance of this activity for the life of the
     * process.
     */
    public static BluetoothDevice selectedDevice;

    /**
     * The same handler instance is added on scan and on connect, and removed in onDestroy.
     */
    public final BleEventHandler scanCallback = new BleEventHandler(this, 4);

    @Override
    public final String getScannerTitle() {
        return getString(R.string.strFingerScanner);
    }

    @Override
    public final String getScannerDescription() {
        return getString(R.string.strUseFingerScannerSettingsDescription);
    }

    @Override
    public final String getDeviceNameKey() {
        // The value stored under this key is the device's address, as onDestroy writes it, not its
        // display name.
        return "fingerDeviceName";
    }

    @Override
    public final String getUseScannerKey() {
        return "useFingerScanner";
    }

    @Override
    public final String getUseScannerTitle() {
        return getString(R.string.strUseFingerScannerSettingsTitle);
    }

    @Override
    public final boolean isScannerEnabled() {
        SharedPreferences prefs = getPrefs();
        // The scanner is enabled only when the build supports BLE and the user preference is on;
        // the preference defaults to false.
        return BuildFlags.isBleSupported() && prefs.getBoolean("useFingerScanner", false);
    }

    @Override
    public final void onDeviceSelected(BluetoothDevice device) {
        // Devices are compared by address, so selecting the device that is already selected does
        // nothing; with no current selection, the left side is null.
        if (Objects.equals(selectedDevice != null ? selectedDevice.getAddress() : null, device.getAddress())) {
            return;
        }

        selectedDevice = device;

        BLEWrapper wrapper = this.bleWrapper;
        if (wrapper != null) {
            // The current connection is dropped, and scanCallback is registered before
            // connect(device) is called.
            wrapper.disconnect();
            wrapper.addCallback(scanCallback);
            wrapper.connect(device);
        }

        // The status is cleared before the new device is shown.
        updateStatus(null);
        showDevice(device);
    }

    @Override
    public final void startScan() {
        // The wrapper is created and initialized on the first scan, and later scans reuse it.
        if (bleWrapper == null) (bleWrapper = new BLEWrapper(this)).initializeBleManager();
        BLEWrapper wrapper = bleWrapper;
        if (wrapper != null) {
            wrapper.addCallback(scanCallback);
            wrapper.startDeviceScan(new DeviceScanCallback(this, 1));
        }

        // A device chosen earlier in this process is selected again and then checked against the
        // saved address.
        if (selectedDevice != null) {
            getSelectionModel().select(selectedDevice);
            restoreSavedDevice(selectedDevice);
        }
    }

    @Override
    public final void onConnectionStateChanged(boolean connected) {
        // Clearing the selection on disconnect means that choosing the same device again passes
        // the address check and reconnects.
        if (!connected) selectedDevice = null;
    }

    @Override
    public final void onDestroy() {
        BLEWrapper wrapper = bleWrapper;
        if (wrapper != null) {
            wrapper.removeCallback(scanCallback);
            BluetoothDevice device = wrapper.getConnectedDevice();
            // The address is saved only if a device is connected; otherwise the earlier saved
            // value is kept.
            if (device != null) getPrefs().edit().putString("fingerDeviceName", device.getAddress()).apply();
            wrapper.disconnect();
        }

        // The base class is destroyed only after the callback is removed and the wrapper is
        // disconnected.
        super.onDestroy();
    }

    @Override
    public final void restoreSavedDevice(BluetoothDevice device) {
        super.restoreSavedDevice(device);

        String savedAddress = getPrefs().getString("fingerDeviceName", null);
        // If the saved address is missing or empty, no device is selected from preferences.
        if (savedAddress == null || savedAddress.length() <= 0) return;

        if (Objects.equals(device.getAddress(), getPrefs().getString("fingerDeviceName", null))) {
            getSelectionModel().select(device);
        }
    }
}
