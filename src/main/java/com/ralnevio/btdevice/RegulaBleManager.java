/*
 * Connects the app to a card reader or to an mDL holder over BLE and drives the reader's command
 * protocol. Callers connect by address, by a scan for a service UUID, or by a name-filtered scan.
 * After discovery BleGattHandler calls findCommandCharacteristic, and each reader command then
 * leaves through sendCommand as one queued write of opcode plus payload. Answers arrive as
 * notifications that the handler passes to onCommandResponse, which dispatches on the opcode byte
 * to listener methods found by name through reflection. startBleService instead runs the phone as
 * a GATT server, and sendRequestToClient prefers that server's connected client over the reader.
 */
package com.ralnevio.btdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import unnamed.ApduListener;
import unnamed.BleCallback;
import unnamed.BleGattServer;
import unnamed.BleEventRunnable;
import unnamed.BleScanCallback;
import unnamed.BleUuids;

/**
 * The reader's BLE manager. Events go to the listener object handed in (a BLEWrapper), whose
 * methods are looked up by name. Reader commands travel as frames of one opcode byte and a payload
 * over the reader's command characteristic, and its answers come back as notifications there.
 */
public class RegulaBleManager extends BleManager {
    /**
     * Stored in connectionState while a scan started by startScan runs.
     */
    public static final int STATE_SEARCHING = 205;
    /**
     * A scan stops after 10 s: startScan posts the end event at that delay with this as token,
     * which l cancels.
     */
    static final long SCAN_PERIOD_MS = 10000;
    /**
     * Delay before the follow-up event that is posted when flashing starts or stops.
     */
    static final long FLASHING_DELAY_MS = 1000;

    /**
     * Opcodes: the first byte of every frame sendCommand writes and of every answer
     * onCommandResponse reads.
     */
    static final byte CMD_POWER_ON = 0x01;
    static final byte CMD_POWER_OFF = 0x02;
    static final byte CMD_TURN_OFF_ALL = 0x03;
    static final byte CMD_FLASHING = 0x10;
    static final byte CMD_APDU = 0x20;
    static final byte CMD_ATR = 0x21;
    static final byte CMD_CARD_STATUS = 0x22;
    static final byte CMD_PARAMETERS = 0x23;
    static final byte CMD_START_POLLING = 0x24;
    static final byte CMD_STOP_POLLING = 0x25;
    static final byte CMD_DEVICE_ID = 0x30;
    static final byte CMD_READ_GUID = 0x31;
    static final byte CMD_WRITE_GUID = 0x32;
    static final byte CMD_READ_RFID_SETTINGS = 0x40;
    static final byte CMD_WRITE_RFID_SETTINGS = 0x41;
    static final byte CMD_RESET_RFID_SETTINGS = 0x42;
    static final byte CMD_READ_LICENSE = 0x50;
    static final byte CMD_UPLOAD_LICENSE = 0x51;
    static final byte CMD_CLIENT_REQUEST = 0x60;

    /**
     * The listener; every event reaches it by reflection, so it needs no fixed type, and a missing
     * method just drops that event.
     */
    public final Object callbacks;
    /**
     * When set, BleGattHandler queues a 512-byte MTU request after discovery.
     */
    public final boolean changeMtu;
    /**
     * The reader's command channel, set on each discovery by findCommandCharacteristic; while it
     * is null, sendCommand refuses every command.
     */
    public BluetoothGattCharacteristic commandCharacteristic;
    /** The mDL holder's service that connectUUID looks for: such a device is no reader and has no command channel. */
    public String holderServiceUuid;
    /**
     * Non-null only while a scan runs; k drops results once l has cleared it.
     */
    public BleScanCallback scanCallback;
    /**
     * Remembered by connect(address) so connect() can reconnect without a new lookup.
     */
    public BluetoothDevice lastDevice;
    public String deviceAddress;
    /**
     * The running GATT server; each startBleService call stops the old one before replacing it.
     */
    public BleGattServer gattServer;
    /**
     * True only after a start-polling command was queued.
     */
    public boolean polling;
    /**
     * One-shot receiver of the next APDU answer; onCommandResponse clears it before calling it.
     */
    public ApduListener apduListener;

    public RegulaBleManager(Context context, boolean changeMtu, Object callbacks) {
        super(context);
        this.changeMtu = changeMtu;
        this.callbacks = callbacks;
    }

    @Override
    public BleGattHandler createGattCallback() {
        return new BleGattHandler(this);
    }

    /**
     * getMethod finds only public methods and matches parameter types exactly, so int.class does
     * not match Integer. A missing method or a null listener gives null instead of an exception.
     */
    public final Method findCallbackMethod(String name, Class<?>... types) {
        try {
            return callbacks.getClass().getMethod(name, types);
        } catch (NoSuchMethodException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A null method is skipped, so every listener method is optional. Any failure of the call,
     * including one thrown inside the listener, is logged and swallowed, so it cannot break the
     * GATT callback that raised it.
     */
    public final void invokeCallback(Method method, Object... args) {
        if (method == null) {
            return;
        }
        try {
            method.invoke(callbacks, args);
        } catch (Exception e) {
            Log.w(TAG, "Callback " + method.getName() + " failed", e);
        }
    }

    /** The listener's method of that name without parameters. */
    public final Method n(String name) {
        return findCallbackMethod(name);
    }

    /**
     * Calls the listener method without arguments; invokeCallback ignores a null method.
     */
    public final void m(Method method) {
        invokeCallback(method);
    }

    /** Ends a device scan; notify reports the end to the listener. */
    public final void l(boolean notify) {
        // Stopping the platform scan needs both scanCallback and a scanner. With Bluetooth off,
        // scanner() is null and only the local state is reset.
        BluetoothLeScanner scanner = scanner();
        if (scanCallback != null && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
        // Removes the pending scan-end event, which startScan posted with this as its token.
        handler.removeCallbacksAndMessages(this);
        if (notify) {
            invokeCallback(findCallbackMethod("onDeviceStopSearching"));
        }
    }

    /** A scan result outside legacy mode: the first device that passes the address filter is connected. */
    public static void k(RegulaBleManager manager, BluetoothDevice device, byte[] record, boolean notifyEnabled,
                         String serviceUuid, String characteristicUuid, String addressFilter) {
        // Results that arrive after the scan was stopped are dropped by the scanCallback check.
        if (device == null || manager.scanCallback == null) {
            return;
        }
        // A null filter accepts any device; otherwise addresses are compared without regard to
        // case.
        if (addressFilter != null && !addressFilter.equalsIgnoreCase(device.getAddress())) {
            return;
        }
        // The scan is stopped silently first, so a second matching result cannot start another
        // connection.
        manager.l(false);
        manager.connectDevice(device);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Falls back to the default adapter when the system service is missing.
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = adapter();
        // Null while Bluetooth is off; startScan treats that as an error and l skips the platform
        // stop.
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    private void startScan(BleScanCallback callback, ScanFilter filter) {
        BluetoothLeScanner scanner = scanner();
        // With no scanner the listener gets onError and no state changes.
        if (scanner == null) {
            invokeCallback(findCallbackMethod("onError", BluetoothDevice.class, String.class, int.class), null, "Bluetooth is off", STATE_NOT_FOUND);
            return;
        }
        // Any earlier scan and its pending end event are stopped first, without telling the
        // listener.
        l(false);
        scanCallback = callback;
        connectionState = STATE_SEARCHING;
        handler.post(new BleEventRunnable(this, 0));
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // Without a filter a null list is passed, so every advertising device is reported.
        scanner.startScan(filter == null ? null : Collections.singletonList(filter), settings, callback);
        // Tagged with this so l can cancel it; if no device was chosen, the end event fires
        // SCAN_PERIOD_MS after the start.
        handler.postAtTime(new BleEventRunnable(this, 4), this, android.os.SystemClock.uptimeMillis() + SCAN_PERIOD_MS);
    }

    @Override
    public void connect() {
        // Prefers the cached device; with neither a device nor an address known, it does nothing.
        if (lastDevice != null) {
            connectDevice(lastDevice);
        } else if (deviceAddress != null) {
            connect(deviceAddress);
        }
    }

    @Override
    public void connect(String address) {
        BluetoothAdapter adapter = adapter();
        // checkBluetoothAddress accepts only the upper-case, colon-separated form, so a lower-case
        // address is rejected here.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            invokeCallback(findCallbackMethod("onError", BluetoothDevice.class, String.class, int.class), null, "Invalid device address", STATE_NOT_FOUND);
            return;
        }
        deviceAddress = address;
        // Clearing the holder service makes findCommandCharacteristic look for a command channel
        // on this connection.
        holderServiceUuid = null;
        lastDevice = adapter.getRemoteDevice(address);
        connectDevice(lastDevice);
    }

    @Override
    public void connectUUID(String serviceUuid) {
        // Set before scanning so that, once connected, findCommandCharacteristic skips the
        // command-channel search. ParcelUuid.fromString throws on a malformed UUID string.
        holderServiceUuid = serviceUuid;
        startScan(new BleScanCallback(this, serviceUuid, null, true),
                new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(serviceUuid)).build());
    }

    @Override
    public void startDeviceScan(BluetoothAdapter.LeScanCallback callback) {
        startDeviceScan(callback, null);
    }

    @Override
    public void startDeviceScan(BluetoothAdapter.LeScanCallback callback, String nameFilter) {
        // Clears any holder service left from connectUUID, so a reader found by this scan gets its
        // command channel.
        holderServiceUuid = null;
        startScan(new BleScanCallback(this, nameFilter, callback), null);
    }

    @Override
    public void stopDeviceScan() {
        l(true);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // Null unless a GATT object exists and the base class reports a connection.
        return gatt != null && isConnected() ? gatt.getDevice() : null;
    }

    /**
     * Runs this device as a GATT server (the mDL reader in client mode): a primary service with a
     * notify characteristic towards the client, a write characteristic from it and a state
     * characteristic, advertised under the service UUID.
     */
    @Override
    public void startBleService(String deviceName, String serviceUuid, String notifyUuid, String writeUuid,
                                String stateUuid, String descriptorUuid) {
        BleGattServer server = new BleGattServer();
        // the server's client events (connection, written data) go to the same listener
        if (callbacks instanceof BleCallback) {
            server.gattCallback = (BleCallback) callbacks;
            server.advertiseCallback = (BleCallback) callbacks;
        }
        server.manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        server.adapter = server.manager == null ? null : server.manager.getAdapter();
        // Checked before the old server is touched, so a call that fails here leaves the running
        // server in place.
        if (server.adapter == null || serviceUuid == null || serviceUuid.isEmpty()) {
            invokeCallback(findCallbackMethod("onError", BluetoothDevice.class, String.class, int.class), null, "Bluetooth is not available", STATE_NOT_FOUND);
            return;
        }
        server.serviceUuid = UUID.fromString(serviceUuid);
        server.service = new BluetoothGattService(server.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // serverCharacteristic returns null for a null or empty UUID, so any of these three may be
        // absent from the service.
        server.server2ClientCharacteristic = serverCharacteristic(server, notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        server.client2ServerCharacteristic = serverCharacteristic(server, writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        server.readCharacteristic = serverCharacteristic(server, stateUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The write slot is the same object as client2ServerCharacteristic.
        server.writeCharacteristic = server.client2ServerCharacteristic;
        // The previous server stops advertising with the same callback it started with and is
        // closed. gattServer is nulled, so if the new one fails to open, no server remains.
        BleGattServer previous = gattServer;
        if (previous != null) {
            if (previous.advertiser != null) {
                previous.advertiser.stopAdvertising(previous.gattServerCallback);
            }
            if (previous.gattServer != null) {
                previous.gattServer.close();
            }
            gattServer = null;
        }
        server.gattServer = server.manager.openGattServer(context, (BluetoothGattServerCallback) (Object) server.serviceCallback);
        // openGattServer returns null when the server cannot be opened; the new server is then
        // dropped.
        if (server.gattServer == null) {
            invokeCallback(findCallbackMethod("onError", BluetoothDevice.class, String.class, int.class), null, "GATT server could not be opened", STATE_NOT_FOUND);
            return;
        }
        server.gattServer.addService(server.service);
        // getBluetoothLeAdvertiser is null when the adapter is off or cannot advertise; the
        // service then runs without being advertised.
        server.advertiser = server.adapter.getBluetoothLeAdvertiser();
        if (server.advertiser != null) {
            AdvertiseSettings settings = new AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY).setConnectable(true).build();
            // Clients find the device by the service UUID carried in the advertisement.
            AdvertiseData data = new AdvertiseData.Builder().addServiceUuid(new ParcelUuid(server.serviceUuid)).build();
            server.advertiser.startAdvertising(settings, data, server.gattServerCallback);
        }
        // Published only after the server opened, so sendRequestToClient sees only a server that
        // opened.
        gattServer = server;
    }

    /**
     * Builds one characteristic and adds it to the server's service, which must already exist.
     * Notify or indicate characteristics get a client configuration descriptor so clients can
     * subscribe: the notify and state characteristics get one, the write characteristic does not.
     */
    private static BluetoothGattCharacteristic serverCharacteristic(BleGattServer server, String uuid, int properties, int permissions) {
        if (uuid == null || uuid.isEmpty()) {
            return null;
        }
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, permissions);
        if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(BleUuids.CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        server.service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** The device is set up: its listener may use it. */
    final void reportReady() {
        // Reached from discovery when there is no command channel, or on the first device-ID
        // answer.
        deviceReady = true;
        invokeCallback(findCallbackMethod("onDeviceReady"));
    }

    /** Finds the reader's command channel (a writable, notifying characteristic outside the standard services). */
    final void findCommandCharacteristic(BluetoothGatt gatt) {
        // Cleared first so a channel found on an earlier connection is not reused; a
        // holder-service connection keeps it null.
        commandCharacteristic = null;
        if (holderServiceUuid != null) {
            return;
        }
        // The first writable, notifying characteristic in service order wins, and its
        // notifications are enabled at once.
        for (BluetoothGattService service : gatt.getServices()) {
            if (isStandard(service.getUuid())) {
                continue;
            }
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                boolean write = (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
                if (write && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    commandCharacteristic = characteristic;
                    enableNotifications(characteristic);
                    return;
                }
            }
        }
    }

    private static boolean isStandard(UUID uuid) {
        // Standard means built on the Bluetooth base UUID with the upper 32 bits below 0x2000.
        // 0000180a-0000-1000-8000-00805f9b34fb gives 0x180a and is skipped. A UUID with that
        // suffix and 0xfff0 in front is searched, as is any UUID with another suffix.
        return uuid.toString().endsWith("-0000-1000-8000-00805f9b34fb") && (uuid.getMostSignificantBits() >>> 32) < 0x2000;
    }

    private void enableNotifications(BluetoothGattCharacteristic characteristic) {
        // Notifications are switched on locally first. The descriptor write that tells the device
        // is queued behind pending operations; without a configuration descriptor only the local
        // switch happens.
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            byte[] value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
            enqueueRequest(new BleOperationRequest(descriptor, value, 0, value.length));
        }
    }

    /**
     * Returns false when there is no command channel, otherwise whatever enqueueRequest returns.
     */
    private boolean sendCommand(byte opcode, byte[] payload) {
        if (commandCharacteristic == null) {
            Log.w(TAG, "No command channel for command " + opcode);
            return false;
        }
        int length = payload == null ? 0 : payload.length;
        // The frame is the opcode, then the payload: flash(0x0F) writes {0x10, 0x0F}. A null or
        // empty payload writes only the opcode byte.
        byte[] frame = new byte[length + 1];
        frame[0] = opcode;
        if (length > 0) {
            System.arraycopy(payload, 0, frame, 1, length);
        }
        return enqueueRequest(BleOperationRequest.newDefaultWriteRequest(commandCharacteristic, frame));
    }

    /** A notification on the command channel: the first byte names the command it answers. */
    final void onCommandResponse(byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        // The opcode byte is stripped; the payload is empty for a one-byte answer.
        byte[] payload = Arrays.copyOfRange(value, 1, value.length);
        switch (value[0]) {
            case CMD_APDU:
                // Cleared before the call, so a listener that sends another APDU from inside
                // onApduResponse can register a new one. The reflective listener then also gets
                // onReceivedAPDUResponse.
                ApduListener listener = apduListener;
                apduListener = null;
                if (listener != null) {
                    listener.onApduResponse(payload);
                }
                invokeCallback(findCallbackMethod("onReceivedAPDUResponse", byte[].class), (Object) payload);
                break;
            case CMD_ATR:
                invokeCallback(findCallbackMethod("onReceivedATRResponse", byte[].class), (Object) payload);
                break;
            case CMD_CARD_STATUS:
                // The flag is true when the first payload byte is non-zero, and false for an empty
                // payload.
                invokeCallback(findCallbackMethod("onCardStatusChanged", byte[].class, boolean.class), payload, payload.length > 0 && payload[0] != 0);
                break;
            case CMD_PARAMETERS:
                invokeCallback(findCallbackMethod("onParametersResponse", byte[].class), (Object) payload);
                break;
            case CMD_DEVICE_ID:
                // The first eight bytes are read big-endian into hardwareId. A shorter payload
                // keeps the previous value but still reports it.
                if (payload.length >= 8) {
                    hardwareId = ByteBuffer.wrap(payload, 0, 8).getLong();
                }
                invokeCallback(findCallbackMethod("onGotDeviceId", long.class), hardwareId);
                // Only the first device-ID answer marks the device ready.
                if (!deviceReady) {
                    reportReady();
                }
                break;
            case CMD_READ_GUID:
                invokeCallback(findCallbackMethod("onGotGuid", byte[].class), (Object) payload);
                break;
            case CMD_WRITE_GUID:
                invokeCallback(findCallbackMethod("onGuidWritten"));
                break;
            case CMD_READ_RFID_SETTINGS:
                invokeCallback(findCallbackMethod("onReadRfidSettings", byte[].class), (Object) payload);
                break;
            case CMD_WRITE_RFID_SETTINGS:
                invokeCallback(findCallbackMethod("onWriteRfidSettings", byte[].class), (Object) payload);
                break;
            case CMD_READ_LICENSE: {
                // payload: name length, name, licence data
                int nameLength = payload.length > 0 ? Math.min(payload[0] & 0xFF, payload.length - 1) : 0;
                String name = new String(payload, 1, nameLength, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(payload, Math.min(1 + nameLength, payload.length), payload.length);
                // The first argument is true when no licence data followed the name.
                invokeCallback(findCallbackMethod("onGotLicense", boolean.class, String.class, byte[].class), data.length == 0, name, data);
                break;
            }
            case CMD_UPLOAD_LICENSE:
                // Success means a first byte of zero; the remaining bytes, if any, are the message
                // text.
                invokeCallback(findCallbackMethod("onLicenseLoaded", boolean.class, String.class), payload.length > 0 && payload[0] == 0,
                        payload.length > 1 ? new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8) : "");
                break;
            case CMD_CLIENT_REQUEST:
                // True when the first payload byte is non-zero.
                invokeCallback(findCallbackMethod("onClientConnected", boolean.class), payload.length > 0 && payload[0] != 0);
                break;
            default:
                // Answers to power, turn-off, flashing, polling and settings-reset commands have
                // no case and also end here.
                Log.d(TAG, "Unknown reader answer " + value[0]);
                break;
        }
    }

    @Override
    public void powerOn() {
        sendCommand(CMD_POWER_ON, null);
    }

    @Override
    public void powerOff() {
        sendCommand(CMD_POWER_OFF, null);
    }

    @Override
    public void requestTurnOffAll() {
        // flashing is cleared before the command. The stop events fire only when flashing was on,
        // whether or not the command could be queued.
        boolean wasFlashing = flashing;
        flashing = false;
        sendCommand(CMD_TURN_OFF_ALL, null);
        if (wasFlashing) {
            handler.post(new BleEventRunnable(this, 2));
            invokeCallback(findCallbackMethod("onStopFlashing"));
            handler.postDelayed(new BleEventRunnable(this, 3), FLASHING_DELAY_MS);
        }
    }

    private void flash(int lights) {
        // flashing and the start events follow only when the command was queued.
        if (sendCommand(CMD_FLASHING, new byte[]{(byte) lights})) {
            flashing = true;
            invokeCallback(findCallbackMethod("onStartFlashing"));
            handler.postDelayed(new BleEventRunnable(this, 1), FLASHING_DELAY_MS);
        }
    }

    @Override
    public void requestFlashing() {
        // 0x0F sets all four bits that the single-light requests use: 0x01, 0x02, 0x04 and 0x08.
        flash(0x0F);
    }

    @Override
    public void requestFlashingLeftIR() {
        flash(0x01);
    }

    @Override
    public void requestFlashingRightIR() {
        flash(0x02);
    }

    @Override
    public void requestFlashingLeftWhite() {
        flash(0x04);
    }

    @Override
    public void requestFlashingRightWhite() {
        flash(0x08);
    }

    @Override
    public void requestFlashingFullIR() {
        // 0x03 is 0x01 | 0x02, the left and right IR bits together.
        flash(0x03);
    }

    @Override
    public void requestFlashingFullWhite() {
        // 0x0C is 0x04 | 0x08, the left and right white bits together.
        flash(0x0C);
    }

    /** Sends data to the client connected to this device's GATT server, else to the reader. */
    @Override
    public void sendRequestToClient(byte[] data) {
        BleGattServer server = gattServer;
        // The server path needs a connected client and a notify characteristic; otherwise the data
        // goes to the reader as a client-request command.
        if (server != null && server.gattServer != null && server.device != null && server.server2ClientCharacteristic != null) {
            server.server2ClientCharacteristic.setValue(data);
            // A confirm value of true sends an indication, which the client must acknowledge,
            // rather than a plain notification.
            server.gattServer.notifyCharacteristicChanged(server.device, server.server2ClientCharacteristic, true);
            return;
        }
        sendCommand(CMD_CLIENT_REQUEST, data);
    }

    @Override
    public void writeCharacteristic(String serviceUUID, String characteristicUUID, byte[] data) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUUID, characteristicUUID);
        if (characteristic != null) {
            // A missing service or characteristic drops the write silently.
            enqueueRequest(BleOperationRequest.newDefaultWriteRequest(characteristic, data));
        }
    }

    @Override
    public void readCharacteristic(String serviceUUID, String characteristicUUID, String scenario) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUUID, characteristicUUID);
        if (characteristic == null) {
            return;
        }
        // A notifying characteristic is subscribed to instead of read; its values then arrive
        // through BleGattHandler.handleCharacteristicChanged.
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            enableNotifications(characteristic);
        } else {
            enqueueRequest(new BleOperationRequest(BleGattHandler.REQUEST_TYPE_READ_CHARACTERISTIC, characteristic));
        }
    }

    private BluetoothGattCharacteristic characteristic(String serviceUUID, String characteristicUUID) {
        if (gatt == null || serviceUUID == null || characteristicUUID == null) {
            return null;
        }
        // UUID.fromString throws on a malformed string; a null gatt or null UUID gives null
        // instead.
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceUUID));
        return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUUID));
    }

    @Override
    public void transmitApdu(byte[] data) {
        sendCommand(CMD_APDU, data);
    }

    @Override
    public void transmitApdu(byte[] data, ApduListener listener) {
        // Set before sending; onCommandResponse hands it the next APDU answer once.
        apduListener = listener;
        sendCommand(CMD_APDU, data);
    }

    @Override
    public void requestDeviceId() {
        sendCommand(CMD_DEVICE_ID, null);
    }

    @Override
    public void readGUID() {
        sendCommand(CMD_READ_GUID, null);
    }

    @Override
    public byte[] writeGUID() {
        UUID uuid = UUID.randomUUID();
        // The random UUID is packed as 16 big-endian bytes, most significant half first. It is
        // returned even when no command channel exists.
        byte[] guid = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
        sendCommand(CMD_WRITE_GUID, guid);
        return guid;
    }

    @Override
    public void writeRfidSettings(byte[] data) {
        sendCommand(CMD_WRITE_RFID_SETTINGS, data);
    }

    @Override
    public void resetRfidSettings() {
        sendCommand(CMD_RESET_RFID_SETTINGS, null);
    }

    @Override
    public void readRfidSettings() {
        sendCommand(CMD_READ_RFID_SETTINGS, null);
    }

    @Override
    public void readLicense() {
        sendCommand(CMD_READ_LICENSE, null);
    }

    @Override
    public void uploadLicense(byte[] fileData) {
        sendCommand(CMD_UPLOAD_LICENSE, fileData);
    }

    @Override
    public void startPolling() {
        // True only when the command was queued.
        polling = sendCommand(CMD_START_POLLING, null);
    }

    @Override
    public void stopPolling() {
        // Cleared at once, without waiting for any answer.
        polling = false;
        sendCommand(CMD_STOP_POLLING, null);
    }
}
