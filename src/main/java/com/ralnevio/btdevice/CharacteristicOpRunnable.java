/*
 * Carries the result of a characteristic read or write as a Runnable, so it can be posted and
 * later handed to the matching handler on MainThreadBluetoothGattCallback with the captured gatt,
 * characteristic and status.
 */
package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public  final class CharacteristicOpRunnable implements Runnable {
  public final BluetoothGattCharacteristic characteristic;
  public final BluetoothGatt gatt;
  public final int status;
  public final int opType;
  public final MainThreadBluetoothGattCallback mCallback;

  public CharacteristicOpRunnable(MainThreadBluetoothGattCallback callback, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status, int opType) {
    this.opType = opType;
    this.mCallback = callback;
    this.gatt = gatt;
    this.characteristic = characteristic;
    this.status = status;
  }

  @Override
  public final void run() {
    // An opType of 0 selects the read handler; every other value, including negative ones, is
    // dispatched as a write.
    switch(opType) {
      case 0:
        this.mCallback.handleCharacteristicRead(this.gatt, this.characteristic, status);
        return;
      default:
        this.mCallback.handleCharacteristicWrite(this.gatt, this.characteristic, status);
        return;
    }
  }
}
