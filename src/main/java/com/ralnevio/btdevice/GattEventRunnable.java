package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;

public final class GattEventRunnable implements Runnable {
	/**
	 * For kind 0, val1 is status and val2 is newState. For any other kind, val1 is mtu and val2 is
	 * status.
	 */
	public final int val1, val2, kind;
	public final BluetoothGatt gatt;
	public final MainThreadBluetoothGattCallback callback;

	public GattEventRunnable(final MainThreadBluetoothGattCallback callback, final BluetoothGatt gatt, final int val1, final int val2, final int kind) {
		this.kind = kind;
		this.val2 = val2;
		this.val1 = val1;
		this.callback = callback;
		this.gatt = gatt;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				callback.handleConnectionStateChange(gatt, val1, val2);
				break;
			default:
				callback.handleMtuChanged(gatt, val1, val2);
				break;
		}
	}
}
