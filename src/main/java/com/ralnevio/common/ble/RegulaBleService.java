/*
 * Background service that owns a BLEWrapper: the wrapper is built in onCreate, scanning starts on
 * bind or on a start command, and scanning and connection are stopped in onDestroy. A start
 * command that finds the connection disconnected replaces the wrapper and scans again.
 */
package com.ralnevio.common.ble;

import android.app.Service;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger2;
import unnamed.LocalBinder;
import unnamed.ScanResultCallback;

public class RegulaBleService extends Service {

    public BLEWrapper bleWrapper;
    public final LocalBinder binder = new LocalBinder(this);
    public String deviceName;

    public final void startScan() {
        // Scanning is skipped until a non-empty device_name extra arrives; the name only gates the
        // scan, since the filter passed below is a fixed string.
        if (deviceName == null || deviceName.isEmpty()) return;
        Logger2.debug("Start scan device: " + deviceName);
        bleWrapper.startDeviceScan(new ScanResultCallback(this, bleWrapper), "Regula");
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Logger2.debug("ble service binded");
        if (intent != null) {
            deviceName = intent.getStringExtra("device_name");
        }
        startScan();
        return binder;
    }

    @Override
    public final void onCreate() {
        Logger2.debug("ble service created");
        super.onCreate();
        bleWrapper = new BLEWrapper(getApplicationContext());
        bleWrapper.initializeBleManager();
    }

    @Override
    public final void onDestroy() {
        Logger2.debug("ble service destroyed");
        super.onDestroy();
        bleWrapper.stopDeviceScan();
        bleWrapper.disconnect();
        bleWrapper.removeAllCallbacks();
        bleWrapper = null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger2.debug("called start command, flags: " + flags + ", startId: " + startId);
        if (intent != null) {
            deviceName = intent.getStringExtra("device_name");
        }
        // Rebuilding discards every callback registered on the old wrapper, so clients must add
        // theirs again to the new instance.
        if (bleWrapper.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
            bleWrapper.stopDeviceScan();
            bleWrapper.disconnect();
            bleWrapper.removeAllCallbacks();
            bleWrapper = new BLEWrapper(getApplicationContext());
            bleWrapper.initializeBleManager();
            startScan();
        }
        // START_STICKY lets the system recreate the service after it is killed and call this again
        // with a null intent, which the check above tolerates.
        return START_STICKY;
    }
}
