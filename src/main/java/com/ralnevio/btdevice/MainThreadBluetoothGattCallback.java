package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

/**
 * Forwards GATT callbacks, which arrive off the main thread, to the handle* methods on the main
 * thread. handler must be set before any callback arrives.
 */
abstract class MainThreadBluetoothGattCallback extends BluetoothGattCallback {
    public Handler handler;

    public MainThreadBluetoothGattCallback() {
    }

    public abstract void handleCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value);
    public abstract void handleCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    public abstract void handleCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    public abstract void handleConnectionStateChange(BluetoothGatt gatt, int status, int newState);
    public abstract void handleDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    public abstract void handleDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    public abstract void handleMtuChanged(BluetoothGatt gatt, int mtu, int status);
    public abstract void handleServicesDiscovered(BluetoothGatt gatt, int status);

    public abstract void handleConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status);

    /**
     * Runs the runnable inline when already on the main looper. Otherwise it is queued on handler.
     */
    public final void postToMainThread(Runnable runnable) {
        if (Looper.myLooper() != Looper.getMainLooper())
            handler.post(runnable);
        else
            runnable.run();
    }

    @Override
    public final void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        // The value is captured on the callback thread, so the posted handler gets this event's
        // bytes rather than whatever the characteristic holds when it runs.
        final byte[] value = characteristic.getValue();
        postToMainThread(new CharacteristicWriteRunnable(this, gatt, characteristic, value));
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final byte[] value = characteristic.getValue();
        // The last argument is 0 for reads and 1 for writes.
        postToMainThread(new CharacteristicOpRunnable(this, gatt, characteristic, value, status, 0));
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final byte[] value = characteristic.getValue();
        postToMainThread(new CharacteristicOpRunnable(this, gatt, characteristic, value, status, 1));
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        postToMainThread(new GattEventRunnable(this, gatt, status, newState, 0));
    }

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        final byte[] value = descriptor.getValue();
        // The last argument is 0 for reads and 1 for writes, as in the characteristic runnables.
        postToMainThread(new DescriptorOpRunnable(this, gatt, descriptor, value, status, 0));
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        final byte[] value = descriptor.getValue();
        postToMainThread(new DescriptorOpRunnable(this, gatt, descriptor, value, status, 1));
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // Argument order matches GattEventRunnable kind 1: val1 is mtu, val2 is status.
        postToMainThread(new GattEventRunnable(this, gatt, mtu, status, 1));
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        postToMainThread(new ServicesDiscoveredRunnable(this, gatt, status));
    }

    @Keep
    @Override
    public final void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        postToMainThread(new GattCallbackRunnable(this, gatt, interval, latency, timeout, status));
    }

}
