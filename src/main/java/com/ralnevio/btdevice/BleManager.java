package com.ralnevio.btdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import java.lang.reflect.Method;

import unnamed.BleUuids;

/**
 * Base class for a single GATT connection. Subclasses supply the callback. The lock guards
 * creating and closing gatt, and the state fields are read from callbacks posted to the main
 * thread.
 */
abstract class BleManager implements IBleCommands {
    static final String TAG = "BleManager";

    @Keep
    public static final int CONNECTION_LOST = 207;
    @Keep
    public static final int STATE_NOT_FOUND = 206;
    @Keep
    public static final int STATE_READY = 204;
    @Keep
    public static final int STATE_SEARCHING = 205;

    public final Object lock = new Object();

    public final Handler handler;
    public final Context context;

    public BluetoothGatt gatt;
    public BleGattHandler gattCallback;

    /**
     * 23 bytes is the default BLE ATT MTU, which leaves 20 bytes of payload after the 3-byte
     * header.
     */
    public int mtu = 23;
    /**
     * This field holds both this class's STATE_* codes (204-207) and BluetoothAdapter's STATE_*
     * values (0-3). The two ranges never overlap. It starts at STATE_READY, which isConnected
     * treats as not connected.
     */
    public volatile int connectionState = STATE_READY;
    public String firmwareRevision, hardwareRevision, manufacturerName, serialNumber, softwareRevision, modelNumber;
    public long hardwareId;
    public boolean autoReconnect, deviceReady, genericDevice;
    public boolean flashing = false;
    public boolean mtuRequested = false;
    public boolean mtuValueMax = false;
    public long connectStartTime;
    public int batteryValue = -1;

    public final AdapterStateReceiver stateReceiver = new AdapterStateReceiver(this);

    public BleManager(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * This method should create the Gatt client-side callback.
     */
    public abstract BleGattHandler createGattCallback();

    /**
     * Closes the connection and cleans the Gatt object. If the {@link #gatt} object is not initiated it won't call close().
     */
    public void closeGatt() {
        // unregisterReceiver throws when the receiver is not registered. The error is ignored so
        // closeGatt can run repeatedly, or after a connection that reused an existing gatt.
        try {
            context.unregisterReceiver(stateReceiver);
        } catch (Exception ignored) {
        }
        synchronized (lock) {
            boolean result = false;
            if (gatt != null) {
                try {
                    // Hidden API: clears the cached services of the device
                    Method localMethod = gatt.getClass().getMethod("refresh");
                    // result stays false if the lookup or the call throws. Either way it is only
                    // logged, and close() still runs.
                    result = (Boolean) localMethod.invoke(gatt);
                } catch (Exception e) {
                    Log.w(TAG, "An exception occurred while refreshing device", e);
                }

                if (result)
                    Log.d(TAG, "Cache refreshed");
                else
                    Log.d(TAG, "Refreshing failed");

                Log.d(TAG, "gatt.close()");

                gatt.close();
                gatt = null;
            }

            // These flags are reset even when gatt was already null, so after closeGatt the
            // manager is always in the disconnected state.
            autoReconnect = false;
            connectionState = BluetoothAdapter.STATE_DISCONNECTED;
            deviceReady = false;
            flashing = false;
            gattCallback = null;
        }
    }

    @Override
    public void connect(BluetoothDevice device) {
        connectDevice(device);
    }

    /**
     * Returns false and drops the request when there is no callback, that is, before connectDevice
     * or after closeGatt.
     */
    public boolean enqueueRequest(final BleOperationRequest request) {
        // Add the new request to the end of the queue.
        if (gattCallback != null) {
            gattCallback.requestQueue.add(request);
            gattCallback.processQueue();
            return true;
        }
        return false;
    }

    @Override
    public boolean disconnect() {
        Log.d(TAG, "disconnect");
        genericDevice = true;
        autoReconnect = false;
        deviceReady = false;

        if (gatt != null) {
            // Sampled before the state turns to disconnecting. If the link never reached CONNECTED,
            // the call is handled as a cancelled attempt and finished synchronously below.
            final boolean connected = isConnected();
            connectionState = BluetoothAdapter.STATE_DISCONNECTING;
            flashing = false;
            Log.v(TAG, connected ? "Disconnecting..." : "Cancelling connection...");
            // Relies on gattCallback being non-null whenever gatt is. connectDevice assigns the
            // callback before it creates gatt.
            final RegulaBleManager manager = gattCallback.regulaManager;
            manager.invokeCallback(manager.findCallbackMethod("onDeviceDisconnecting", BluetoothDevice.class), gatt.getDevice());
            Log.d(TAG, "gatt.disconnect()");
            gatt.disconnect();
            // If we cancelled the connection
            if (!connected) {
                connectionState = BluetoothAdapter.STATE_DISCONNECTED;
                flashing = false;
                Log.i(TAG, "Disconnected");
                gattCallback.handleDisconnected(gatt.getDevice());
            }
            return true;
        }
        return false;
    }

    /**
     * This method takes one of three paths. It does nothing when already connected. If a gatt
     * exists and autoReconnect is set, it reuses that gatt. If a gatt exists without
     * autoReconnect, it closes it, waits 200 ms and creates a new one. If there is no gatt, it
     * registers the adapter receiver and creates a new one.
     */
    public final void connectDevice(BluetoothDevice device) {
        Log.d(TAG, "internalConnect to " + device);
        if (isConnected())
            return;

        synchronized (lock) {
            if (gatt != null) {
                if (autoReconnect) {
                    // Set autoReconnect value to false immediately
                    autoReconnect = false;

                    // Zero here, unlike a fresh attempt, which stores elapsedRealtime below.
                    connectStartTime = 0;
                    connectionState = BluetoothAdapter.STATE_CONNECTING;
                    Log.v(TAG, "Connecting...");
                    Log.d(TAG, "gatt.connect()");
                    final RegulaBleManager manager = gattCallback.regulaManager;
                    manager.invokeCallback(manager.findCallbackMethod("onDeviceConnecting", BluetoothDevice.class), device);
                    gatt.connect();
                    return;
                } else {
                    Log.d(TAG, "gatt.close()");

                    gatt.close();
                    gatt = null;
                    try {
                        Log.d(TAG, "wait(200)");
                        // This blocks the calling thread for 200 ms while holding lock, between
                        // closing the old gatt and opening a new one.
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) { }
                }
            } else {
                Log.d(TAG, "internalConnect mBluetoothGatt = null");

                final IntentFilter bondFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                // The receiver is registered only when no gatt exists. closeGatt unregisters it.
                context.registerReceiver(stateReceiver, bondFilter);
            }
        }

        genericDevice = true;
        // Only RegulaBleManager instances get autoReconnect. Their next connectDevice call then
        // goes through gatt.connect() instead of recreating the gatt.
        if (this instanceof RegulaBleManager) {
            genericDevice = false;
            autoReconnect = true;
        }
        // elapsedRealtime is monotonic and unaffected by wall-clock changes.
        connectStartTime = SystemClock.elapsedRealtime();
        // A new callback is created for every fresh connection. handler must be set before
        // connectGatt, because postToMainThread uses it for callbacks arriving off the main
        // thread.
        gattCallback = createGattCallback();
        gattCallback.handler = handler;

        Log.v(TAG, "Connecting...");
        connectionState = BluetoothAdapter.STATE_CONNECTING;
        flashing = false;
        final RegulaBleManager manager = gattCallback.regulaManager;
        manager.invokeCallback(manager.findCallbackMethod("onDeviceConnecting", BluetoothDevice.class), device);
        Log.d(TAG, "gatt = device.connectGatt(autoConnect = false, TRANSPORT_LE)");
        // autoConnect=false requests a direct connection. TRANSPORT_LE forces LE on dual-mode
        // devices.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Disables notifications on the given characteristic.
     *
     */
    public final boolean disableCharacteristicNotification(BluetoothGattCharacteristic characteristic) {
        if (gatt == null || characteristic == null) return false;

        // Check characteristic property.
        final int properties = characteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) return false;

        Log.d(TAG, "gatt.setCharacteristicNotification(" + characteristic.getUuid() + ", false)");
        // Local notifications are switched off even when the descriptor is missing and the method
        // then returns false.
        gatt.setCharacteristicNotification(characteristic, false);

        final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CLIENT_CHARACTERISTIC_CONFIG);

        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            Log.v(TAG, "Disabling notifications for " + characteristic.getUuid());
            Log.d(TAG, "gatt.writeDescriptor(" + BleUuids.CLIENT_CHARACTERISTIC_CONFIG + ", value=0x00-00)");

            return writeGattDescriptor(descriptor);
        }

        return false;
    }

    /**
     * ONLY FOR REGULA DEVICES. Enables or disables battery level notifications to Regula device.
     *
     */
    public static boolean setBatteryNotification(RegulaBleManager manager, boolean enable) {
        final BluetoothGatt gatt = manager.gatt;
        if (gatt == null)
            return false;

        final BluetoothGattService batteryService = gatt.getService(BleUuids.BATTERY_SERVICE);
        if (batteryService == null) return false;

        final BluetoothGattCharacteristic batteryLevelCharacteristic = batteryService.getCharacteristic(BleUuids.BATTERY_LEVEL_CHARACTERISTIC);
        if (batteryLevelCharacteristic == null) return false;

        // Check characteristic property.
        final int properties = batteryLevelCharacteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) return false;

        // The local notification state changes before the descriptor check, so it stays changed
        // even if the method returns false.
        gatt.setCharacteristicNotification(batteryLevelCharacteristic, enable);

        final BluetoothGattDescriptor descriptor = batteryLevelCharacteristic.getDescriptor(BleUuids.CLIENT_CHARACTERISTIC_CONFIG);

        if (descriptor != null) {
            if (enable) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                Log.d(TAG, "Enabling battery level notifications...");
                Log.v(TAG, "Enabling notifications for " + BleUuids.BATTERY_LEVEL_CHARACTERISTIC);
                Log.d(TAG, "gatt.writeDescriptor(" + BleUuids.CLIENT_CHARACTERISTIC_CONFIG + ", value=0x0100)");
            } else {
                descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                Log.d(TAG, "Disabling battery level notifications...");
                Log.v(TAG, "Disabling notifications for " + BleUuids.BATTERY_LEVEL_CHARACTERISTIC);
                Log.d(TAG, "gatt.writeDescriptor(" + BleUuids.CLIENT_CHARACTERISTIC_CONFIG + ", value=0x0000)");
            }
            return manager.writeGattDescriptor(descriptor);
        }

        return false;
    }

    @Override
    public final boolean readBatteryLevel() {
        // The no-argument request is the battery type.
        return enqueueRequest(new BleOperationRequest());
    }

    @Override
    public final void requestMaxMtu() {
        // Queued like other requests. The result of enqueueRequest is not passed back.
        enqueueRequest(new BleOperationRequest(BleOperationRequest.REQUEST_TYPE_MTU, 512));
    }

    /**
     * ONLY FOR REGULA DEVICES. Requests the given connection priority from the Regula device.
     *
     */
    public static boolean setConnectionPriority(RegulaBleManager manager, int priority) {
        final BluetoothGatt gatt = manager.gatt;
        if (gatt == null)
            return false;

        String priorityString;
        String priorityName;
        switch (priority) {
            case BluetoothGatt.CONNECTION_PRIORITY_HIGH:
                priorityString = "HIGH (11.25–15ms, 0, 20s)";
                priorityName = "HIGH";
                break;
            case BluetoothGatt.CONNECTION_PRIORITY_LOW_POWER:
                priorityString = "LOW POWER (100–125ms, 2, 20s)";
                priorityName = "LOW POWER";
                break;
            // Unknown values get the BALANCED label only for logging. The raw priority is still
            // passed to requestConnectionPriority unchanged.
            default:
                priorityString = "BALANCED (30–50ms, 0, 20s)";
                priorityName = "BALANCED";
                break;
        }

        Log.v(TAG, "Requesting connection priority: " + priorityString + "...");
        Log.d(TAG, "gatt.requestConnectionPriority(" + priorityName + ")");

        return gatt.requestConnectionPriority(priority);
    }

    public final boolean readGattCharacteristic(final BluetoothGattCharacteristic characteristic) {
        if (gatt != null && characteristic != null) {
            final int rxProperties = characteristic.getProperties();
            // Only PROPERTY_READ is checked. Characteristics that merely notify are rejected.
            final boolean read = (rxProperties & BluetoothGattCharacteristic.PROPERTY_READ) > 0;

            // Check characteristic property
            if (!read) return false;

            Log.v(TAG, "Reading characteristic " + characteristic.getUuid());
            Log.d(TAG, "gatt.readCharacteristic(" + characteristic.getUuid() + ")");

            return gatt.readCharacteristic(characteristic);
        }
        return false;
    }

    public final boolean writeGattDescriptor(final BluetoothGattDescriptor descriptor) {
        if (gatt != null && descriptor != null) {
            // descriptor write operation successfully started?
            boolean success;

            final BluetoothGattCharacteristic parentCharacteristic = descriptor.getCharacteristic();
            // The parent's write type is set to WRITE_TYPE_DEFAULT only for the duration of
            // writeDescriptor, then restored, so later characteristic writes keep their own type.
            // The parent characteristic must be non-null.
            final int originalWriteType = parentCharacteristic.getWriteType();
            parentCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            success = gatt.writeDescriptor(descriptor);
            parentCharacteristic.setWriteType(originalWriteType);

            return success;
        }
        return false;
    }

    @Override
    public int getBatteryValue() {
        return batteryValue;
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    @Override
    public long getHardwareId() {
        return hardwareId;
    }

    @Override
    public String getHardwareRevision() {
        return hardwareRevision;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public String getModelNumber() {
        return modelNumber;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getSoftwareRevision() {
        return softwareRevision;
    }

    @Override
    public boolean isCommandWriting() {
        // gattCallback is null before connectDevice and after closeGatt, so this must only be
        // called while a connection attempt exists.
        return gattCallback.commandWriting;
    }

    @Override
    public boolean isConnected() {
        // Only STATE_CONNECTED counts. STATE_CONNECTING and this class's STATE_* codes all return
        // false.
        return connectionState == BluetoothAdapter.STATE_CONNECTED;
    }

    @Override
    public boolean isDeviceReady() {
        return deviceReady;
    }

    @Override
    public boolean isFlashing() {
        return flashing;
    }

    @Override
    public final boolean isMtuValueMax() {
        return mtuValueMax;
    }
}
