package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;

/**
 * Carries onServicesDiscovered to the main thread. status is passed to handleServicesDiscovered
 * unchanged.
 */
public final class ServicesDiscoveredRunnable implements Runnable {
	public final BluetoothGatt gatt;
	public final MainThreadBluetoothGattCallback callback;
	public final int status;

	public ServicesDiscoveredRunnable(final MainThreadBluetoothGattCallback callback, final BluetoothGatt gatt, final int status) {
		this.callback = callback;
		this.gatt = gatt;
		this.status = status;
	}

	@Override
	public final void run() {
		callback.handleServicesDiscovered(gatt, status);
	}
}
