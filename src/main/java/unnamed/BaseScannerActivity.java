package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.ralnevio.common.ble.BLEWrapper;

import java.util.ArrayList;

/**
 * The settings screen of a BLE scanner: a switch that turns its use on (under getUseScannerKey),
 * its description, the connection status and the devices found by the scan; picking one connects
 * it. The saved device (its address or name) is kept under getDeviceNameKey.
 */
public abstract class BaseScannerActivity extends BaseActivity2 {
    /** The devices the screen knows, and the address of the one saved last. */
    public static final class DeviceCache {
        public String savedAddress;
        public final ArrayList<BluetoothDevice> devices = new ArrayList<>();

        public ArrayList<BluetoothDevice> getDevices() {
            return devices;
        }
    }

    /** Which device of the list is chosen. */
    public final class SelectionModel {
        public BluetoothDevice selected;

        public void select(BluetoothDevice device) {
            selected = device;
            int index = deviceCache.devices.indexOf(device);
            if (deviceList != null && index >= 0) {
                deviceList.setItemChecked(index, true);
            }
        }
    }

    public BLEWrapper bleWrapper;
    public final DeviceCache deviceCache = new DeviceCache();
    public final SelectionModel selectionModel = new SelectionModel();
    public TextView statusView;
    public ListView deviceList;
    public ArrayAdapter<String> deviceNames;

    public abstract String getScannerTitle();

    public abstract String getScannerDescription();

    public abstract String getDeviceNameKey();

    public abstract String getUseScannerKey();

    public abstract String getUseScannerTitle();

    public abstract boolean isScannerEnabled();

    public abstract void onDeviceSelected(BluetoothDevice device);

    public abstract void startScan();

    public void onConnectionStateChanged(boolean connected) {
    }

    public final SharedPreferences getPrefs() {
        return getSharedPreferences("preferences", MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return getPrefs();
    }

    public final SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public final DeviceCache getDeviceCache() {
        return deviceCache;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(getScannerTitle());
        deviceCache.savedAddress = getPrefs().getString(getDeviceNameKey(), null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Switch useScanner = new Switch(this);
        useScanner.setText(getUseScannerTitle());
        useScanner.setChecked(isScannerEnabled());
        root.addView(useScanner);
        TextView description = new TextView(this);
        description.setText(getScannerDescription());
        root.addView(description);
        statusView = new TextView(this);
        root.addView(statusView);
        deviceNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        deviceList = new ListView(this);
        deviceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        deviceList.setAdapter(deviceNames);
        deviceList.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothDevice device = deviceCache.devices.get(position);
            selectionModel.select(device);
            onDeviceSelected(device);
        });
        root.addView(deviceList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
        setContentView(root);
        useScanner.setOnCheckedChangeListener((button, checked) -> {
            getPrefs().edit().putBoolean(getUseScannerKey(), checked).apply();
            deviceList.setVisibility(checked ? View.VISIBLE : View.GONE);
            if (checked) {
                startScan();
            } else {
                stopScan();
            }
        });
        deviceList.setVisibility(isScannerEnabled() ? View.VISIBLE : View.GONE);
        if (isScannerEnabled()) {
            startScan();
        }
    }

    /** Adds a found device to the list, once. */
    public void showDevice(BluetoothDevice device) {
        if (deviceCache.devices.contains(device)) {
            return;
        }
        deviceCache.devices.add(device);
        String name = device.getName();
        deviceNames.add(name != null ? name + " (" + device.getAddress() + ")" : device.getAddress());
        restoreSavedDevice(device);
    }

    public void addSavedDevice(BluetoothDevice device) {
        deviceCache.savedAddress = device.getAddress();
        showDevice(device);
    }

    /**
     * Selects device when it is the saved one. The key holds its address (finger scanner) or its
     * name (authenticator); once found, the device's address is kept.
     */
    public void restoreSavedDevice(BluetoothDevice device) {
        String saved = deviceCache.savedAddress;
        if (saved != null && (saved.equals(device.getAddress()) || saved.equals(device.getName()))) {
            deviceCache.savedAddress = device.getAddress();
            selectionModel.select(device);
        }
    }

    /** Shows status, or the connected device when status is null. */
    public void updateStatus(String status) {
        if (statusView == null) {
            return;
        }
        if (status == null) {
            BluetoothDevice connected = bleWrapper != null ? bleWrapper.getConnectedDevice() : null;
            status = connected != null ? (connected.getName() != null ? connected.getName() : connected.getAddress()) : "";
        }
        statusView.setText(status);
    }

    /** Connects device; null disconnects the current one. */
    public void connectDevice(BluetoothDevice device) {
        if (bleWrapper == null) {
            return;
        }
        if (device == null) {
            bleWrapper.disconnect();
            onConnectionStateChanged(false);
        } else {
            bleWrapper.connect(device);
        }
        updateStatus(null);
    }

    /** The switch turned off: the scan stops and the device disconnects. */
    public void stopScan() {
        startDiscovery(null);
        connectDevice(null);
    }

    /** Scans for devices with callback; null stops the scan and shows the connected device. */
    public void startDiscovery(DeviceScanCallback callback) {
        if (bleWrapper == null) {
            return;
        }
        if (callback == null) {
            bleWrapper.stopDeviceScan();
            updateStatus(null);
        } else {
            bleWrapper.startDeviceScan(callback);
        }
    }

    @Override
    public void onDestroy() {
        if (bleWrapper != null) {
            bleWrapper.stopDeviceScan();
        }
        super.onDestroy();
    }
}
