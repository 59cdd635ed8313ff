/*
 * Authenticator settings screen built on SettingsBaseActivity, which gets its preference key,
 * labels, device-name key and support flag from the overrides here. It links that screen to a
 * Bluetooth LE service: connectService starts and binds the service, and connectDevice moves the
 * wrapper to a chosen device. On destroy the name of the connected device is saved. Turning the
 * authenticator on or off updates the reader's functionality config by copying fields, and turning
 * it off also stops the service and clears the device name. Bluetooth events reach this screen
 * through one handler, which is registered when connecting and removed when the screen is
 * destroyed.
 */
package com.ralnevio.documentreader.demo;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.common.ble.RegulaBleService;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.dr.fullauthrfid.R;

import unnamed.BleEventHandler;
import unnamed.BleServiceConnection;
import unnamed.ConfigEditor;
import unnamed.ContinuationUtils;
import unnamed.ScannerConfig;
import unnamed.SdkUtils;
import unnamed.SettingsBaseActivity;

public final class SettingsAuthenticatorActivity extends SettingsBaseActivity {

    public boolean isBound;
    public BluetoothDevice selectedDevice;
    /**
     * Registered on the BLE wrapper on each new connection and removed in onDestroy.
     */
    public final BleEventHandler bleEventHandler = new BleEventHandler(this, 3);
    public final BleServiceConnection serviceConnection = new BleServiceConnection(2, this);

    @Override
    public final String getPreferenceKey() {
        return "useAuthenticator";
    }

    @Override
    public final String getScreenTitle() {
        String string = getString(R.string.strAuthenticator);
        string.getClass();
        return string;
    }

    @Override
    public final String getDescription() {
        String string = getString(R.string.strUVTorchEnableDesc);
        string.getClass();
        return string;
    }

    @Override
    public final String getSwitchLabel() {
        String string = getString(R.string.strUVTorchEnable);
        string.getClass();
        return string;
    }

    @Override
    public final String getDeviceNameKey() {
        // The same key onDestroy writes the connected device's name to.
        return "btdevicename";
    }

    @Override
    public final boolean isAuthenticatorSupported() {
        return ReaderFacade.instance().functionality.supported;
    }

    @Override
    public final void connectDevice(BluetoothDevice bluetoothDevice) {
        bluetoothDevice.getClass();
        BLEWrapper bLEWrapper = bleWrapper;
        if (bLEWrapper != null) {
            // Returns early only when the wrapper is already connected to this same device;
            // otherwise it drops the current link before connecting. When there is no wrapper, no
            // connection is made, but the selection callbacks below still run.
            if (!bLEWrapper.isConnected() || !ContinuationUtils.isEqual(bLEWrapper.getConnectedDevice(), bluetoothDevice)) {
                bLEWrapper.disconnect();
                bLEWrapper.addCallback(bleEventHandler);
                bLEWrapper.connect(bluetoothDevice);
            } else {
                return;
            }
        }
        setSelectedDevice(null);
        onDeviceSelected(bluetoothDevice);
    }

    @Override
    public final void connectService() {
        // When already bound, it only reports an existing connection, by storing the device and
        // calling onDeviceConnected; if nothing is connected it does nothing.
        if (isBound) {
            BLEWrapper bLEWrapper = bleWrapper;
            if (bLEWrapper != null && bLEWrapper.isConnected()) {
                BluetoothDevice connectedDevice = bLEWrapper.getConnectedDevice();
                getDeviceStore().setDevice(connectedDevice);
                onDeviceConnected(connectedDevice);
                return;
            }
            return;
        }
        if (!servicePending) {
            // Starting the service before binding with flag 1 (BIND_AUTO_CREATE) keeps it running
            // after unbind until stopService is called, which happens when the authenticator is
            // disabled. While servicePending is set, no second start or bind is made.
            Intent intent = new Intent(this, RegulaBleService.class);
            startService(intent);
            bindService(intent, serviceConnection, 1);
        }
    }

    @Override
    public final void setAuthenticatorEnabled(boolean z) {
        // Disabling stops and unbinds the service and clears the stored Bluetooth device name in
        // the reader's config before the enabled flag is updated.
        if (!z) {
            stopService(new Intent(this, RegulaBleService.class));
            if (isBound) {
                unbindService(serviceConnection);
                isBound = false;
            }
            ScannerConfig current = ReaderFacade.instance().functionality;
            ScannerConfig copy = ConfigEditor.copy(current, current);
            copy.btDeviceName = "";
            SdkUtils.copyFields(current, copy);
        }
        ScannerConfig config = ReaderFacade.instance().functionality;
        config.getClass();
        // The enabled flag is set on a fresh copy, and the fields are then copied back into the
        // live config object.
        ScannerConfig copy2 = new ScannerConfig();
        SdkUtils.copyFields(copy2, config);
        copy2.setEnabled(z);
        SdkUtils.copyFields(config, copy2);
        // readRfid stays unchanged only when ReaderFacade.instance().C() holds and either an NFC adapter exists or
        // the authenticator is supported. In every other case it is forced to false.
        if (ReaderFacade.instance().C()) {
            if (NfcAdapter.getDefaultAdapter(this) != null || ReaderFacade.instance().functionality.supported) {
                return;
            }
        }
        getPreferences().edit().putBoolean("readRfid", false).apply();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!this.initialized) {
            return;
        }
        SharedPreferences sharedPreferences = getSharedPreferences("preferences", 0);
        sharedPreferences.getClass();
        preferences = sharedPreferences;
    }

    @Override
    public final void onDestroy() {
        BLEWrapper bLEWrapper = bleWrapper;
        if (bLEWrapper != null) {
            bLEWrapper.removeCallback(bleEventHandler);
            // Only a device that is connected has its name copied into the reader's config and
            // saved under "btdevicename". When nothing is connected, the stored name is left as it
            // was.
            BluetoothDevice connectedDevice = bLEWrapper.getConnectedDevice();
            if (connectedDevice != null) {
                ScannerConfig current = ReaderFacade.instance().functionality;
                ScannerConfig copy = ConfigEditor.copy(current, current);
                copy.btDeviceName = connectedDevice.getName();
                SdkUtils.copyFields(current, copy);
                getPreferences().edit().putString("btdevicename", connectedDevice.getName()).apply();
            }
        }
        super.onDestroy();
        // The unbind happens after super.onDestroy and only while bound; isBound is then reset so
        // a later call does not unbind twice.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

}
