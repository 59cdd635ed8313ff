/*
 * Drives one GATT connection as a serial operation queue. Callers append BleOperationRequest items
 * to requestQueue, and processQueue starts the head and sets busy. Each completion callback (read,
 * write, descriptor read and write, MTU) calls operationDone, which cancels the timeout and starts
 * the next request. After a successful service discovery it queues the device information reads
 * and finds the reader's command channel through RegulaBleManager. It also keeps BleManager's
 * connection fields up to date: state, ready, flashing, MTU, battery and the device strings.
 * Events reach the listener object through RegulaBleManager.findCallbackMethod and invokeCallback.
 */
package com.ralnevio.btdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.UUID;

import unnamed.BleUuids;
import unnamed.InvalidationTask;

/**
 * The GATT callback of one connection: runs queued operations one at a time, reads the device
 * information after discovery, and reports events to the manager's listener.
 */
public class BleGattHandler extends MainThreadBluetoothGattCallback {
    /**
     * Request type used for plain characteristic reads, queued here after discovery and by
     * RegulaBleManager.readCharacteristic.
     */
    public static final int REQUEST_TYPE_READ_CHARACTERISTIC = 1;
    /**
     * How long processQueue waits, 5000 ms, before timeoutTask runs when a started operation gets
     * no callback.
     */
    static final long OPERATION_TIMEOUT_MS = 5000;

    /**
     * Both fields hold the same object from the constructor. One is typed as the base manager for
     * GATT and state fields, the other as RegulaBleManager for listener calls and the command
     * channel.
     */
    public final BleManager bleManager;
    public final RegulaBleManager regulaManager;
    /**
     * Pending GATT operations in FIFO order; processQueue takes from the head, and
     * handleDisconnected empties it.
     */
    public final LinkedList<BleOperationRequest> requestQueue = new LinkedList<>();
    /**
     * True from the moment an operation starts until operationDone or handleDisconnected, so at
     * most one GATT operation is in flight; processQueue returns at once while it is set.
     */
    public boolean busy;
    /**
     * Set while a characteristic write started by processQueue awaits handleCharacteristicWrite;
     * also cleared when the write fails to start or the link drops.
     */
    public boolean commandWriting;
    /**
     * Posted by processQueue after each started operation and removed in operationDone and
     * handleDisconnected, so it only runs when a callback is overdue.
     */
    private final InvalidationTask timeoutTask = new InvalidationTask(4, this);

    public BleGattHandler(RegulaBleManager manager) {
        this.bleManager = manager;
        this.regulaManager = manager;
    }

    /**
     * Starts the head request only when nothing is in flight, a GATT object exists and something
     * is queued. The request is removed before it starts, so one that fails to start is dropped,
     * not retried.
     */
    public final void processQueue() {
        BluetoothGatt gatt = bleManager.gatt;
        if (busy || gatt == null || requestQueue.isEmpty()) {
            return;
        }
        BleOperationRequest request = requestQueue.poll();
        busy = true;
        boolean started;
        switch (request.type) {
            case BleOperationRequest.REQUEST_TYPE_WRITE_CHARACTERISTIC:
                // The value and write type are put on the characteristic at dispatch, not when
                // queued, so two queued writes to the same characteristic each send their own
                // value.
                request.characteristic.setValue(request.value);
                request.characteristic.setWriteType(request.writeType);
                commandWriting = true;
                started = gatt.writeCharacteristic(request.characteristic);
                break;
            case BleOperationRequest.REQUEST_TYPE_WRITE_DESCRIPTOR:
                request.descriptor.setValue(request.value);
                started = bleManager.writeGattDescriptor(request.descriptor);
                break;
            case BleOperationRequest.REQUEST_TYPE_BATTERY:
                BluetoothGattService battery = gatt.getService(BleUuids.BATTERY_SERVICE);
                // Counts as not started when the device has no battery service.
                started = battery != null && bleManager.readGattCharacteristic(battery.getCharacteristic(BleUuids.BATTERY_LEVEL_CHARACTERISTIC));
                break;
            case BleOperationRequest.REQUEST_TYPE_MTU:
                // Set before the request, so it stays set even if requestMtu returns false.
                bleManager.mtuRequested = true;
                started = gatt.requestMtu(request.mtu);
                break;
            default:
                started = bleManager.readGattCharacteristic(request.characteristic);
                break;
        }
        // A request that did not start gets no callback, so the flags are cleared and the next one
        // is tried at once. Each recursion consumes one request, so it ends when one starts or the
        // queue is empty.
        if (!started) {
            busy = false;
            commandWriting = false;
            processQueue();
            return;
        }
        // Armed only for operations that started; operationDone cancels it.
        handler.postDelayed(timeoutTask, OPERATION_TIMEOUT_MS);
    }

    /** Called when an operation timed out or finished: the next one starts. */
    public final void retry() {
        processQueue();
    }

    /**
     * Shared end of every queued operation whatever its status: cancels its timeout, frees the
     * slot and starts the next request.
     */
    private void operationDone() {
        handler.removeCallbacks(timeoutTask);
        busy = false;
        processQueue();
    }

    /**
     * Tears down per-connection state before the listener hears onDeviceDisconnected. Queued
     * requests for the old link are dropped, the pending timeout is cancelled and both flags are
     * cleared, so a reconnect starts with an empty queue.
     */
    public final void handleDisconnected(BluetoothDevice device) {
        bleManager.connectionState = BluetoothAdapter.STATE_DISCONNECTED;
        bleManager.deviceReady = false;
        bleManager.flashing = false;
        requestQueue.clear();
        handler.removeCallbacks(timeoutTask);
        busy = false;
        commandWriting = false;
        regulaManager.invokeCallback(regulaManager.findCallbackMethod("onDeviceDisconnected", BluetoothDevice.class), device);
    }

    /**
     * Reports link loss first, then runs the same teardown as a normal disconnect.
     */
    public final void handleAdapterOff(BluetoothDevice device) {
        regulaManager.invokeCallback(regulaManager.findCallbackMethod("onLinkLossOccurred", BluetoothDevice.class), device);
        handleDisconnected(device);
    }

    @Override
    public void handleConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.d(BleManager.TAG, "Connection state changed: status " + status + ", state " + newState);
        // Only a successful connect counts; a connected state with a failure status falls through
        // both branches and changes nothing.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothAdapter.STATE_CONNECTED) {
            bleManager.connectionState = BluetoothAdapter.STATE_CONNECTED;
            regulaManager.invokeCallback(regulaManager.findCallbackMethod("onDeviceConnected", BluetoothDevice.class), gatt.getDevice());
            // a bonded device needs time before discovery
            long delay = gatt.getDevice().getBondState() == BluetoothDevice.BOND_BONDED ? 1600 : 300;
            handler.postDelayed(new InvalidationTask(3, gatt), delay);
        } else if (newState == BluetoothAdapter.STATE_DISCONNECTED) {
            // With autoReconnect set, a drop with a failure status is reported as link loss and a
            // reconnect is posted instead of the full teardown. A clean drop, or any drop without
            // autoReconnect, goes to handleDisconnected.
            if (status != BluetoothGatt.GATT_SUCCESS && bleManager.autoReconnect) {
                regulaManager.invokeCallback(regulaManager.findCallbackMethod("onLinkLossOccurred", BluetoothDevice.class), gatt.getDevice());
                bleManager.connectionState = BluetoothAdapter.STATE_DISCONNECTED;
                handler.post(new ConnectDeviceRunnable(this, gatt));
            } else {
                handleDisconnected(gatt.getDevice());
            }
        }
    }

    @Override
    public void handleServicesDiscovered(BluetoothGatt gatt, int status) {
        // On failure the listener gets onError with the GATT status, and nothing is queued.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            regulaManager.invokeCallback(regulaManager.findCallbackMethod("onError", BluetoothDevice.class, String.class, int.class),
                    gatt.getDevice(), "Service discovery failed", status);
            return;
        }
        regulaManager.invokeCallback(regulaManager.findCallbackMethod("onServicesDiscovered", BluetoothDevice.class), gatt.getDevice());
        // Only the device information characteristics the device actually has are queued, in this
        // fixed order; handleCharacteristicRead stores each answer in the matching BleManager
        // field.
        BluetoothGattService info = gatt.getService(BleUuids.DEVICE_INFORMATION_SERVICE);
        if (info != null) {
            for (UUID uuid : new UUID[]{BleUuids.MANUFACTURER_NAME, BleUuids.MODEL_NUMBER, BleUuids.SERIAL_NUMBER,
                    BleUuids.HARDWARE_REVISION, BleUuids.FIRMWARE_REVISION, BleUuids.SOFTWARE_REVISION}) {
                BluetoothGattCharacteristic characteristic = info.getCharacteristic(uuid);
                if (characteristic != null) {
                    requestQueue.add(new BleOperationRequest(REQUEST_TYPE_READ_CHARACTERISTIC, characteristic));
                }
            }
        }
        // Runs after discovery, since it walks gatt.getServices(); it leaves commandCharacteristic
        // null for a holder-service connection.
        regulaManager.findCommandCharacteristic(gatt);
        BleManager.setBatteryNotification(regulaManager, true);
        // Appended after the information reads, with the 512-byte MTU request after it when
        // changeMtu is set, so they run in this order once processQueue starts.
        requestQueue.add(new BleOperationRequest());
        if (regulaManager.changeMtu) {
            requestQueue.add(new BleOperationRequest(BleOperationRequest.REQUEST_TYPE_MTU, 512));
        }
        // A reader with a command channel is asked its hardware ID (the device-based init reads it)
        // and is ready once it answers; another device is ready at once.
        if (regulaManager.commandCharacteristic != null) {
            regulaManager.requestDeviceId();
        } else {
            regulaManager.reportReady();
        }
        // Starts the first queued request; the rest follow one per completion callback through
        // operationDone.
        processQueue();
    }

    @Override
    public void handleCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Failed reads store nothing but still advance the queue below.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            UUID uuid = characteristic.getUuid();
            byte[] value = characteristic.getValue();
            // Device strings are decoded as UTF-8 and trimmed. A null value gives null, which then
            // overwrites the stored field.
            String text = value == null ? null : new String(value, StandardCharsets.UTF_8).trim();
            if (BleUuids.BATTERY_LEVEL_CHARACTERISTIC.equals(uuid)) {
                batteryChanged(value);
            } else if (BleUuids.MANUFACTURER_NAME.equals(uuid)) {
                bleManager.manufacturerName = text;
            } else if (BleUuids.MODEL_NUMBER.equals(uuid)) {
                bleManager.modelNumber = text;
            } else if (BleUuids.SERIAL_NUMBER.equals(uuid)) {
                bleManager.serialNumber = text;
            } else if (BleUuids.HARDWARE_REVISION.equals(uuid)) {
                bleManager.hardwareRevision = text;
            } else if (BleUuids.FIRMWARE_REVISION.equals(uuid)) {
                bleManager.firmwareRevision = text;
            } else if (BleUuids.SOFTWARE_REVISION.equals(uuid)) {
                bleManager.softwareRevision = text;
            } else {
                // Any other characteristic that is read, such as one queued by readCharacteristic,
                // goes to the listener as onCharacteristicNotified.
                regulaManager.invokeCallback(regulaManager.findCallbackMethod("onCharacteristicNotified", BluetoothGatt.class, BluetoothGattCharacteristic.class), gatt, characteristic);
            }
        }
        operationDone();
    }

    @Override
    public void handleCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The status is not checked: the flag clears and the listener is told of the write even
        // when it failed.
        commandWriting = false;
        regulaManager.invokeCallback(regulaManager.findCallbackMethod("onCharacteristicWrite", BluetoothGatt.class, BluetoothGattCharacteristic.class), gatt, characteristic);
        operationDone();
    }

    @Override
    public void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // Notifications are not queued operations, so there is no operationDone here. The command
        // channel is matched by reference against the object found in findCommandCharacteristic.
        if (BleUuids.BATTERY_LEVEL_CHARACTERISTIC.equals(characteristic.getUuid())) {
            batteryChanged(value);
        } else if (characteristic == regulaManager.commandCharacteristic) {
            regulaManager.onCommandResponse(value);
        } else {
            regulaManager.invokeCallback(regulaManager.findCallbackMethod("onCharacteristicNotified", BluetoothGatt.class, BluetoothGattCharacteristic.class), gatt, characteristic);
            // a notification on a data characteristic answers the last request written
            regulaManager.invokeCallback(regulaManager.findCallbackMethod("onReceivedAPDUResponse", byte[].class), (Object) value);
        }
    }

    private void batteryChanged(byte[] value) {
        // Only the first byte is read, as unsigned: a byte 0xFF gives 255, not -1. A null or empty
        // value is ignored.
        if (value != null && value.length > 0) {
            bleManager.batteryValue = value[0] & 0xFF;
            regulaManager.invokeCallback(regulaManager.findCallbackMethod("onBatteryValueReceived", int.class), bleManager.batteryValue);
        }
    }

    @Override
    public void handleDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Descriptor results are not inspected; they only free the queue.
        operationDone();
    }

    @Override
    public void handleDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        operationDone();
    }

    @Override
    public void handleMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            bleManager.mtu = mtu;
            // mtuValueMax is true for 512 or more, so 517 gives true and 247 false. A failed
            // exchange keeps the previous mtu.
            bleManager.mtuValueMax = mtu >= 512;
            regulaManager.invokeCallback(regulaManager.findCallbackMethod("onMtuChanged", int.class), mtu);
        }
        operationDone();
    }

    @Override
    public void handleConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        // Only logged; the new parameters are not stored.
        Log.d(BleManager.TAG, "Connection parameters: interval " + interval + ", latency " + latency + ", timeout " + timeout + ", status " + status);
    }
}
