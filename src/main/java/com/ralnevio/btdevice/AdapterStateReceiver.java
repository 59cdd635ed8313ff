package com.ralnevio.btdevice;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class AdapterStateReceiver extends BroadcastReceiver {
	public final BleManager bleManager;

    public AdapterStateReceiver(final BleManager bleManager) {
    	this.bleManager = bleManager;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // A missing extra defaults to STATE_OFF, which closes gatt.
        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
        final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
        String stateName;
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                stateName = "OFF";
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                stateName = "TURNING ON";
                break;
            case BluetoothAdapter.STATE_ON:
                stateName = "ON";
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                stateName = "TURNING OFF";
                break;
            default:
                stateName = "UNKNOWN (" + state + ")";
                break;
        }
        Log.d(BleManager.TAG, "[Broadcast] Action received: " + BluetoothAdapter.ACTION_STATE_CHANGED + ", state changed to " + stateName);
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
            case BluetoothAdapter.STATE_TURNING_OFF:
                // The loss is reported only when the adapter was not already off or turning off. A
                // TURNING_OFF followed by OFF therefore reports once.
                if (bleManager.isConnected() && (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF)) {
                    bleManager.gattCallback.handleAdapterOff(bleManager.gatt.getDevice());
                }
                // Runs on both TURNING_OFF and OFF. It also unregisters this receiver.
                bleManager.closeGatt();
                break;
        }
    }
}
