package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;

/**
 * Calls connectDevice for the gatt's device. With autoReconnect set, that call reuses the existing
 * gatt.
 */
public final class ConnectDeviceRunnable implements Runnable {
	public final BluetoothGatt gatt;
	public final BleGattHandler callback;

	public ConnectDeviceRunnable(final BleGattHandler callback, final BluetoothGatt gatt) {
		this.callback = callback;
		this.gatt = gatt;
	}

	@Override
	public final void run() {
		callback.bleManager.connectDevice(gatt.getDevice());
	}
}
