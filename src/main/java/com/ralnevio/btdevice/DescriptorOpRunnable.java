/*
 * Defers a descriptor read or write result as a Runnable; when run it forwards the stored gatt,
 * descriptor and status to MainThreadBluetoothGattCallback, choosing the handler from opType.
 */
package com.ralnevio.btdevice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public  final class DescriptorOpRunnable implements Runnable {
  public final BluetoothGattDescriptor descriptor;
  public final BluetoothGatt gatt;
  public final int status;
  public final int opType;
  public final MainThreadBluetoothGattCallback callback;

  public DescriptorOpRunnable(MainThreadBluetoothGattCallback callback, BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value, int status, int opType) {
    this.opType = opType;
    this.callback = callback;
    this.gatt = gatt;
    this.descriptor = descriptor;
    this.status = status;
  }

  @Override
  public final void run() {
    // Only opType 0 reaches handleDescriptorRead; 1 or any other value goes to
    // handleDescriptorWrite.
    switch(opType) {
      case 0:
        this.callback.handleDescriptorRead(this.gatt, this.descriptor, this.status);
        return;
      default:
        this.callback.handleDescriptorWrite(this.gatt, this.descriptor, this.status);
        return;
    }
  }
}
