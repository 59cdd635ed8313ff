/*
 * Captures a characteristic-changed event so that running it later passes the gatt, characteristic
 * and value bytes unchanged to the callback's handleCharacteristicChanged.
 */
package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public  final class CharacteristicWriteRunnable implements Runnable {
  public final byte[] value;
  public final BluetoothGattCharacteristic characteristic;
  public final BluetoothGatt gatt;
  public final MainThreadBluetoothGattCallback callback;

  public CharacteristicWriteRunnable(MainThreadBluetoothGattCallback callback, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
    this.callback = callback;
    this.gatt = gatt;
    this.characteristic = characteristic;
    // The array reference is stored as given, so changes made to it before run() are seen by the
    // handler.
    this.value = value;
  }

  @Override
  public final void run() {
    this.callback.handleCharacteristicChanged(gatt, characteristic, value);
  }
}
