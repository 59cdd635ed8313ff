/*
 * Gives every BLE callback an empty body, so subclasses override only the events they need. Four
 * methods are final: services discovered, characteristic write, characteristic notification and
 * APDU response. A subclass cannot react to those four through this base, and they always do
 * nothing.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class EmptyBleCallback implements BleCallback {
    @Override
    public void onParametersResponse(byte[] parameters) {

    }

    @Override
    public final void onServicesDiscovered(BluetoothDevice device) {

    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {

    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {

    }

    @Override
    public void onMtuChanged(int mtuSize) {

    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    @Override
    public final void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    @Override
    public void onStartFlashing() {

    }

    @Override
    public void onStartFlashingWithDelay() {

    }

    @Override
    public void onStopBeforeFinishFlashing() {

    }

    @Override
    public void onStopFlashing() {

    }

    @Override
    public void onStopFlashingWithDelay() {

    }

    @Override
    public final void onReceivedAPDUResponse(byte[] response) {

    }

    @Override
    public void onClientConnected(boolean isConnected) {
    }

    @Override
    public void onBatteryValueReceived(int value) {
    }

    /**
     * Errors are ignored here too; a subclass that needs the device, the message or the code must
     * override this method.
     */
    @Override
    public void onError(BluetoothDevice device, String error, int errorCode) {

    }

    @Override
    public void onReceivedATRResponse(byte[] response) {

    }

    /**
     * Card status changes are dropped unless a subclass overrides this method; both the data and
     * the flag are ignored.
     */
    @Override
    public void onCardStatusChanged(byte[] data, boolean isNow) {

    }

    @Override
    public void onGotLicense(boolean hasError, String error, byte[] data) {

    }

    @Override
    public void onDeviceSearching() {

    }

    @Override
    public void onDeviceStopSearching() {

    }

    @Override
    public void onDeviceReady() {

    }
}
