package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;

/**
 * A settings screen that turns on a Bluetooth reader accessory and picks the device: the switch
 * is the setting named by getPreferenceKey, the list shows the devices found by the reader
 * service, and the connected one is kept.
 */
public abstract class SettingsBaseActivity extends BaseScannerActivity {
    /** Where the connected device is shown and kept. */
    public final class DeviceStore {
        public void setDevice(BluetoothDevice device) {
            selectionModel.select(device);
            showConnectedDevice(device);
        }
    }

    public final DeviceStore deviceStore = new DeviceStore();
    public SharedPreferences preferences;
    public boolean initialized = true;
    public boolean servicePending;
    public BluetoothDevice pendingDevice;

    public abstract String getPreferenceKey();

    public abstract String getScreenTitle();

    public abstract String getDescription();

    public abstract String getSwitchLabel();

    public abstract boolean isAuthenticatorSupported();

    public abstract void connectService();

    public abstract void setAuthenticatorEnabled(boolean enabled);

    @Override
    public final String getScannerTitle() {
        return getScreenTitle();
    }

    @Override
    public final String getScannerDescription() {
        return getDescription();
    }

    @Override
    public final String getUseScannerKey() {
        return getPreferenceKey();
    }

    @Override
    public final String getUseScannerTitle() {
        return getSwitchLabel();
    }

    @Override
    public final boolean isScannerEnabled() {
        return isAuthenticatorSupported() && getPrefs().getBoolean(getPreferenceKey(), false);
    }

    @Override
    public final void startScan() {
        setAuthenticatorEnabled(true);
        connectService();
    }

    @Override
    public final void stopScan() {
        setAuthenticatorEnabled(false);
    }

    /**
     * A device picked from the list (the pick selects it first) is connected; connectDevice clears
     * the selection before it reports the device here, which then selects it.
     */
    @Override
    public void onDeviceSelected(BluetoothDevice device) {
        if (selectionModel.selected == device) {
            connectDevice(device);
            return;
        }
        selectionModel.select(device);
    }

    public final void setSelectedDevice(BluetoothDevice device) {
        selectionModel.selected = device;
    }

    public final DeviceStore getDeviceStore() {
        return deviceStore;
    }

    public final DeviceStore getDeviceController() {
        return deviceStore;
    }

    public final void onDeviceConnected(BluetoothDevice device) {
        showConnectedDevice(device);
    }

    public final void showConnectedDevice(BluetoothDevice device) {
        if (device != null) {
            showDevice(device);
        }
        updateStatus(null);
    }
}
