package com.ralnevio.common.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import androidx.annotation.Keep;

import com.ralnevio.btdevice.RegulaBleManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.BleCallback;
import unnamed.ByteArrayCallback;
import unnamed.Logger2;
import unnamed.ReflectionUtils;

/**
 * Facade over RegulaBleManager that calls it only through reflection by method name and signature,
 * and forwards every manager event to all registered callbacks.
 */
@Keep
public class BLEWrapper implements BleCallback {
    /**
     * Static and shared by all instances. It is filled from RegulaBleManager.STATE_SEARCHING by
     * initializeBleManager and stays 0 until that runs.
     */
    public static int STATE_SEARCHING;
    private Context context;
    private Object bleManager;
    private boolean isChangeMTU;
    private List<BleCallback> mCallbacks;
    /**
     * A single slot: each readCharacteristic, sendRequestToClient, transmitApdu or
     * writeCharacteristic call replaces it. It receives APDU responses and a one-byte {0} on
     * disconnect.
     */
    private ByteArrayCallback apduListener;

    /**
     * BLEWrapper contructor.
     *
     * @param context      - execution context.
     * @param changeMTU    - whether the MTU value should be changed.
     * @param bleCallbacks - first BLE callback for receiving data from device.
     */
    public BLEWrapper(final Context context, boolean changeMTU, BleCallback bleCallbacks) {
        // Only this constructor creates the manager at once. The others defer it to connect,
        // connectUUID, startBleService or an explicit initializeBleManager, with isChangeMTU false
        // unless setChangeMTU runs first.
        this.context = context;
        mCallbacks = new ArrayList<>();
        mCallbacks.add(bleCallbacks);
        this.isChangeMTU = changeMTU;
        initializeBleManager();
    }

    /**
     * BLEWrapper contructor.
     *
     * @param context execution context.
     */
    public BLEWrapper(Context context) {
        this.context = context;
        mCallbacks = new ArrayList<>();
    }

    /**
     * BLEWrapper constructor.
     *
     * @param context      execution context.
     * @param bleCallbacks first callback for receiving data from device.
     */
    public BLEWrapper(Context context, BleCallback bleCallbacks) {
        this.context = context;
        mCallbacks = new ArrayList<>();
        mCallbacks.add(bleCallbacks);
    }

    /**
     * Adding additional callback for receiving data from device.
     *
     * @param callback BLE callback.
     */
    public void addCallback(BleCallback callback) {
        // Duplicates are not filtered, so a callback added twice is notified twice.
        mCallbacks.add(callback);
    }

    /**
     * Connection to BLE device.
     * @param btDevice bluetooth device.
     */
    public void connect(BluetoothDevice btDevice) {
        // The connect variants create the manager lazily, so they still work after disconnect has
        // set it to null.
        if (bleManager == null)
            initializeBleManager();

        Method method = ReflectionUtils.findMethod(bleManager, "connect", BluetoothDevice.class);
        ReflectionUtils.invokeMethod(bleManager, method, btDevice);
    }

    /**
     * Connection to BLE device.
     */
    public void connect() {
        if (bleManager == null)
            initializeBleManager();

        Method method = ReflectionUtils.findMethod(bleManager, "connect");
        ReflectionUtils.invokeMethod(bleManager, method);
    }

    /**
     * Connection to BLE device.
     */
    public void connect(String deviceAddress) {
        if (bleManager == null)
            initializeBleManager();

        Method method = ReflectionUtils.findMethod(bleManager, "connect", String.class);
        ReflectionUtils.invokeMethod(bleManager, method, deviceAddress);
    }

    /**
     * Connection to UUID address of BLE device.
     */
    public void connectUUID(String deviceAddress) {
        if (bleManager == null)
            initializeBleManager();

        Method method = ReflectionUtils.findMethod(bleManager, "connectUUID", String.class);
        ReflectionUtils.invokeMethod(bleManager, method, deviceAddress);
    }

    /**
     * Stop device communication and remove all callbacks.
     */
    public void disconnect() {
        Logger2.debug("disconnect");
        // This also drops every callback, so listeners must be added again before the next
        // connection; apduListener is kept.
        Method m = ReflectionUtils.findMethod(bleManager, "disconnect");
        ReflectionUtils.invokeMethod(bleManager, m);
        mCallbacks.clear();
        // The next connect or startBleService builds a fresh manager.
        bleManager = null;
    }

    /**
     * Value of device battery.
     *
     * @return integer value of battery level, 0 if unavailable.
     */
    public int getBatteryValue() {
        // Unlike connect, getters and commands never create a missing manager.
        Method m = ReflectionUtils.findMethod(bleManager, "getBatteryValue");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        // A null result maps to 0, which is indistinguishable from a real level of 0.
        if (result != null)
            return (int) result;

        return 0;
    }

    /**
     * Getter for internal object.
     *
     * @return - RegulaBleManager object.
     */
    public Object getBleManager() {
        return bleManager;
    }

    /**
     * Getter for connected BluetoothDevice.
     *
     * @return - connected BluetoothDevice, or null.
     */
    public BluetoothDevice getConnectedDevice() {
        Method m = ReflectionUtils.findMethod(bleManager, "getConnectedDevice");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        if (result != null)
            return (BluetoothDevice) result;

        return null;
    }

    /**
     * Value of connection state with device.
     *
     * @return integer value of connection state, 0 if unavailable.
     */
    public int getConnectionState() {
        Method m = ReflectionUtils.findMethod(bleManager, "getConnectionState");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        if (result != null)
            return (int) result;

        return 0;
    }

    /**
     * Get firmware revision.
     *
     * @return firmware revision.
     */
    public String getFirmwareRevision() {
        Method m = ReflectionUtils.findMethod(bleManager, "getFirmwareRevision");
        // The result is cast directly, so a null result comes back as null.
        return (String) ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Get hardware id of device.
     *
     * @return device's hardware id.
     */
    public Long getHardwareId() {
        Method m = ReflectionUtils.findMethod(bleManager, "getHardwareId");
        // Boxed Long, so a missing result is null rather than 0.
        return (Long) ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Get hardware revision of device.
     *
     * @return device's hardware revision.
     */
    public String getHardwareRevision() {
        Method m = ReflectionUtils.findMethod(bleManager, "getHardwareRevision");
        return (String) ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Get manufacturer name of device.
     *
     * @return device's manufacturer name.
     */
    public String getManufacturerName() {
        Method m = ReflectionUtils.findMethod(bleManager, "getManufacturerName");
        return (String) ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Get model number of device.
     *
     * @return device's model number.
     */
    public String getModelNumber() {
        Method m = ReflectionUtils.findMethod(bleManager, "getModelNumber");
        return (String) ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Get serial number of device.
     *
     * @return device's serial number.
     */
    public String getSerialNumber() {
        Method m = ReflectionUtils.findMethod(bleManager, "getSerialNumber");
        return (String) ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Get software revision of device.
     *
     * @return device's software revision.
     */
    public String getSoftwareRevision() {
        Method m = ReflectionUtils.findMethod(bleManager, "getSoftwareRevision");
        return (String) ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Create the RegulaBleManager instance and read its STATE_SEARCHING value.
     */
    public void initializeBleManager() {
        try {
            // Looked up by the signature (Context, boolean, Object); this wrapper is passed as the
            // Object, so manager events come back through the methods below.
            Constructor<RegulaBleManager> constructor = RegulaBleManager.class.getConstructor(Context.class, boolean.class, Object.class);
            bleManager = constructor.newInstance(context, isChangeMTU, this);
        } catch (InstantiationException e) {
            // Failures are only logged, and bleManager keeps its previous value (null on the first
            // call).
            Logger2.logException(e);
        } catch (IllegalAccessException e) {
            Logger2.logException(e);
        } catch (InvocationTargetException e) {
            Logger2.logException(e);
        } catch (NoSuchMethodException e) {
            Logger2.logException(e);
        }
        // Runs even when construction failed, because the field is static.
        try {
            Field field = RegulaBleManager.class.getField("STATE_SEARCHING");
            // getInt(null) reads a static field, so no instance is needed.
            STATE_SEARCHING = field.getInt(null);
        } catch (NoSuchFieldException e) {
            Logger2.logException(e);
        } catch (IllegalAccessException e) {
            Logger2.logException(e);
        }
    }

    /**
     * Checks, if device is currently writing data to device.
     *
     * @return <code>true</code>, if data writing is in proccess;<br>
     * <code>false</code>, if data writing is stopped.
     */
    public boolean isCommandWriting() {
        Method m = ReflectionUtils.findMethod(bleManager, "isCommandWriting");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        // A null result reads as false.
        return result != null && (boolean) result;
    }

    /**
     * Checks if data exchange is enabled.
     *
     * @return <code>true</code>, if connection is fully established and app able to write/read data;<br>
     * <code>false</code>, if connection broken or haven't established.
     */
    public boolean isConnected() {
        Method m = ReflectionUtils.findMethod(bleManager, "isConnected");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        return result != null && (boolean) result;
    }

    /**
     * Checks if device is ready.
     *
     * @return <code>true</code>, if device is ready to receive data;<br>
     * <code>false</code> otherwise.
     */
    public boolean isDeviceReady() {
        Method m = ReflectionUtils.findMethod(bleManager, "isDeviceReady");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        return result != null && (boolean) result;
    }

    /**
     * Checks if device flashing is active.
     *
     * @return <code>true</code>, if there is an active device flashing;<br>
     * <code>false</code>, if there is no active device flashing.
     */
    public boolean isFlashing() {
        Method m = ReflectionUtils.findMethod(bleManager, "isFlashing");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        return result != null && (boolean) result;
    }

    /**
     * Checks, if MTU value is maximum.
     *
     * @return <code>true</code>, if MTU value is maximum;<br>
     * <code>false</code>, if MTU value isn't maximum.
     */
    public boolean isMtuValueMax() {
        Method m = ReflectionUtils.findMethod(bleManager, "isMtuValueMax");
        Object result = ReflectionUtils.invokeMethod(bleManager, m);
        return result != null && (boolean) result;
    }

    @Override
    public void onBatteryValueReceived(int i) {
        // Callbacks are notified in registration order. They must not add or remove callbacks
        // during dispatch, or the ArrayList iterator throws ConcurrentModificationException.
        for (BleCallback c : mCallbacks) {
            c.onBatteryValueReceived(i);
        }
    }

    @Override
    public void onCardStatusChanged(byte[] bytes, boolean b) {
        for (BleCallback c : mCallbacks) {
            c.onCardStatusChanged(bytes, b);
        }
    }

    @Override
    public void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (BleCallback c : mCallbacks) {
            c.onCharacteristicNotified(gatt, characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (BleCallback c : mCallbacks) {
            c.onCharacteristicWrite(gatt, characteristic);
        }
    }

    @Override
    public void onClientConnected(boolean b) {
        Logger2.debug("onClientConnected");
        for (BleCallback c : mCallbacks) {
            c.onClientConnected(b);
        }
    }

    @Override
    public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
        for (BleCallback c : mCallbacks) {
            c.onDeviceConnected(bluetoothDevice);
        }
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {
        for (BleCallback c : mCallbacks) {
            c.onDeviceConnecting(bluetoothDevice);
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
        for (BleCallback c : mCallbacks) {
            c.onDeviceDisconnected(bluetoothDevice);
        }
        // After the callbacks, a pending byte listener receives the single byte {0}. It is not
        // cleared here, so it also gets later responses.
        if (apduListener != null) {
            apduListener.onBytes(new byte[]{0});
        }
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice bluetoothDevice) {
        for (BleCallback c : mCallbacks) {
            c.onDeviceDisconnecting(bluetoothDevice);
        }
    }

    @Override
    public void onDeviceReady() {
        for (BleCallback c : mCallbacks) {
            c.onDeviceReady();
        }
    }

    @Override
    public void onDeviceSearching() {
        for (BleCallback c : mCallbacks) {
            c.onDeviceSearching();
        }
    }

    @Override
    public void onDeviceStopSearching() {
        for (BleCallback c : mCallbacks) {
            c.onDeviceStopSearching();
        }
    }

    @Override
    public void onError(BluetoothDevice bluetoothDevice, String s, int i) {
        for (BleCallback c : mCallbacks) {
            c.onError(bluetoothDevice, s, i);
        }
    }

    @Override
    public void onGotLicense(boolean b, String s, byte[] bytes) {
        for (BleCallback c : mCallbacks) {
            c.onGotLicense(b, s, bytes);
        }
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
        for (BleCallback c : mCallbacks) {
            c.onLinkLossOccurred(bluetoothDevice);
        }
    }

    @Override
    public void onMtuChanged(int i) {
        for (BleCallback c : mCallbacks) {
            c.onMtuChanged(i);
        }
    }

    @Override
    public void onParametersResponse(byte[] bytes) {
        for (BleCallback c : mCallbacks) {
            c.onParametersResponse(bytes);
        }
    }

    @Override
    public void onReceivedAPDUResponse(byte[] bytes) {
        for (BleCallback c : mCallbacks) {
            c.onReceivedAPDUResponse(bytes);
        }
        // Every callback sees the response first, then the byte listener, which stays set after
        // use.
        if (apduListener != null) {
            apduListener.onBytes(bytes);
        }
    }

    @Override
    public void onReceivedATRResponse(byte[] bytes) {
        for (BleCallback c : mCallbacks) {
            c.onReceivedATRResponse(bytes);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice bluetoothDevice) {
        for (BleCallback c : mCallbacks) {
            c.onServicesDiscovered(bluetoothDevice);
        }
    }

    @Override
    public void onStartFlashing() {
        for (BleCallback c : mCallbacks) {
            c.onStartFlashing();
        }
    }

    @Override
    public void onStartFlashingWithDelay() {
        for (BleCallback c : mCallbacks) {
            c.onStartFlashingWithDelay();
        }
    }

    @Override
    public void onStopBeforeFinishFlashing() {
        for (BleCallback c : mCallbacks) {
            c.onStopBeforeFinishFlashing();
        }
    }

    @Override
    public void onStopFlashing() {
        for (BleCallback c : mCallbacks) {
            c.onStopFlashing();
        }
    }

    @Override
    public void onStopFlashingWithDelay() {
        for (BleCallback c : mCallbacks) {
            c.onStopFlashingWithDelay();
        }
    }

    /**
     * Power off device.
     */
    public void powerOff() {
        Method m = ReflectionUtils.findMethod(bleManager, "powerOff");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Power on device.
     */
    public void powerOn() {
        Method m = ReflectionUtils.findMethod(bleManager, "powerOn");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Read battery value.
     */
    public void readBatteryLevel() {
        Method m = ReflectionUtils.findMethod(bleManager, "readBatteryLevel");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Read a characteristic value; the response is passed to the APDU listener.
     */
    public void readCharacteristic(String serviceUUID, String characteristicUUID, String descriptor, ByteArrayCallback apduListener) {
        // The listener is stored before the call, so a response arriving during the call already
        // finds it.
        this.apduListener = apduListener;
        Method m = ReflectionUtils.findMethod(bleManager, "readCharacteristic", String.class, String.class, String.class);
        ReflectionUtils.invokeMethod(bleManager, m, serviceUUID, characteristicUUID, descriptor);
    }

    /**
     * Read license from device.
     */
    public void readLicense() {
        Method m = ReflectionUtils.findMethod(bleManager, "readLicense");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Remove all registered BLE callbacks.
     */
    public void removeAllCallbacks() {
        // Keeps the manager and apduListener; only the callback list is emptied.
        mCallbacks.clear();
    }

    /**
     * Set last APDU listener to null.
     */
    public void removeApduListener() {
        apduListener = null;
    }

    /**
     * Remove registered BLE callback.
     *
     * @param callback - callback to remove.
     */
    public void removeCallback(BleCallback callback) {
        // List.remove removes only the first matching entry, so a callback added twice stays
        // registered once.
        mCallbacks.remove(callback);
    }

    /**
     * Request device flashing.
     */
    public void requestFlashing() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestFlashing");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request device full IR flashing.
     */
    public void requestFlashingFullIR() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestFlashingFullIR");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request device full white flashing.
     */
    public void requestFlashingFullWhite() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestFlashingFullWhite");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request device left IR flashing.
     */
    public void requestFlashingLeftIR() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestFlashingLeftIR");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request device left white flashing.
     */
    public void requestFlashingLeftWhite() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestFlashingLeftWhite");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request device right IR flashing.
     */
    public void requestFlashingRightIR() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestFlashingRightIR");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request device right white flashing.
     */
    public void requestFlashingRightWhite() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestFlashingRightWhite");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request MTU value exchanging to max.
     */
    public void requestMaxMtu() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestMaxMtu");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Request to turn off all lights on device.
     */
    public void requestTurnOffAll() {
        Method m = ReflectionUtils.findMethod(bleManager, "requestTurnOffAll");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Sending byte array to client and received APDU response in byte array callback.
     * @param value byte array to send.
     * @param lowLevelBytesListener received APDU response.
     */
    public void sendRequestToClient(byte[] value, ByteArrayCallback lowLevelBytesListener) {
        this.apduListener = lowLevelBytesListener;
        Method m = ReflectionUtils.findMethod(bleManager, "sendRequestToClient", byte[].class);
        ReflectionUtils.invokeMethod(bleManager, m, new Object[]{value});
    }

    /**
     * Set changeMTU.
     *
     * @param changeMTU - new changeMTU value.
     */
    public void setChangeMTU(boolean changeMTU) {
        // Takes effect only at the next initializeBleManager; an existing manager keeps the value
        // it was built with.
        this.isChangeMTU = changeMTU;
    }

    /**
     * Start BLE service for receiving data from BLE device.
     *
     * @param deviceName                 name of the device.
     * @param serviceUUID                UUID of the service.
     * @param notifyCharacteristicUUID   UUID of notify characteristic.
     * @param writeToCharacteristicUUID  UUID of characteristic to write into.
     * @param readFromCharacteristicUUID UUID of characteristic to read from,
     * @param descriptorUUID             descriptor UUID.
     */
    public void startBleService(String deviceName, String serviceUUID, String notifyCharacteristicUUID, String writeToCharacteristicUUID, String readFromCharacteristicUUID, String descriptorUUID) {
        if (bleManager == null)
            initializeBleManager();

        // The name and five UUIDs are matched by position to the manager's six String parameters.
        Method m = ReflectionUtils.findMethod(bleManager, "startBleService", String.class, String.class, String.class, String.class, String.class, String.class);
        ReflectionUtils.invokeMethod(bleManager, m, deviceName, serviceUUID, notifyCharacteristicUUID, writeToCharacteristicUUID, readFromCharacteristicUUID, descriptorUUID);
    }

    /**
     * Start device scanning.
     *
     * @param scanCallback scan callback.
     */
    public void startDeviceScan(BluetoothAdapter.LeScanCallback scanCallback) {
        // Needs a manager created earlier by connect, startBleService or initializeBleManager.
        Method m = ReflectionUtils.findMethod(bleManager, "startDeviceScan", BluetoothAdapter.LeScanCallback.class);
        ReflectionUtils.invokeMethod(bleManager, m, scanCallback);
    }

    /**
     * Start device scanning with name filter.
     *
     * @param scanCallback scan callback.
     * @param neededName   string filter for scanning.
     */
    public void startDeviceScan(BluetoothAdapter.LeScanCallback scanCallback, String neededName) {
        Method m = ReflectionUtils.findMethod(bleManager, "startDeviceScan", BluetoothAdapter.LeScanCallback.class, String.class);
        ReflectionUtils.invokeMethod(bleManager, m, scanCallback, neededName);
    }

    /**
     * Start polling.
     */
    public void startPolling() {
        Method m = ReflectionUtils.findMethod(bleManager, "startPolling");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Stop device scanning.
     */
    public void stopDeviceScan() {
        Method m = ReflectionUtils.findMethod(bleManager, "stopDeviceScan");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Stop active polling operation;
     */
    public void stopPolling() {
        Method m = ReflectionUtils.findMethod(bleManager, "stopPolling");
        ReflectionUtils.invokeMethod(bleManager, m);
    }

    /**
     * Sending APDU to scanner and waiting for APDU response in low level bytes callback.
     * @param value APDU byte array.
     * @param lowLevelBytesListener APDU response callback.
     */
    public void transmitApdu(byte[] value, ByteArrayCallback lowLevelBytesListener) {
        this.apduListener = lowLevelBytesListener;
        Method m = ReflectionUtils.findMethod(bleManager, "transmitApdu", byte[].class);
        ReflectionUtils.invokeMethod(bleManager, m, new Object[]{value});
    }

    /**
     * Write data into a characteristic.
     * @param characteristicUUID characteristic UUID.
     * @param serviceUUID service UUID.
     * @param data data to write.
     * @param lowLevelBytesListener write operation callback.
     */
    public void writeCharacteristic(String characteristicUUID, String serviceUUID, byte[] data, ByteArrayCallback lowLevelBytesListener) {
        this.apduListener = lowLevelBytesListener;
        Method m = ReflectionUtils.findMethod(bleManager, "writeCharacteristic", String.class, String.class, byte[].class);
        ReflectionUtils.invokeMethod(bleManager, m, characteristicUUID, serviceUUID, data);
    }


}
