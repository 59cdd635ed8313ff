/*
 * Holds a gatt and four integers captured at construction and, when run, passes them in the same
 * order to the callback's handleConnectionUpdated, so the event can be replayed on whichever
 * thread runs it.
 */
package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;

public  final class GattCallbackRunnable implements Runnable {
  public final BluetoothGatt gatt;
  public final int value1;
  public final int value2;
  public final int value3;
  public final int value4;
  public final MainThreadBluetoothGattCallback callback;

  public GattCallbackRunnable(MainThreadBluetoothGattCallback callback, BluetoothGatt gatt, int value1, int value2, int value3, int value4) {
    this.callback = callback;
    this.gatt = gatt;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  @Override
  public final void run() {
    this.callback.handleConnectionUpdated(this.gatt, this.value1, this.value2, this.value3, this.value4);
  }
}
