/*
 * Receives the result of a Bluetooth LE advertising start request and writes it to the Android log
 * under the owner's tag: failures as an error with the failure code, successes as a debug line
 * with the granted settings.
 */
package unnamed;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;

public final class AdvertiseLogCallback extends AdvertiseCallback {
    public final BleGattServer owner;

    public AdvertiseLogCallback(BleGattServer bleGattServer) {
        this.owner = bleGattServer;
    }

    @Override // android.bluetooth.le.AdvertiseCallback
    public final void onStartFailure(int i) {
        super.onStartFailure(i);
        Log.e(owner.tag, "Advertising failed: " + i);
    }

    @Override // android.bluetooth.le.AdvertiseCallback
    public final void onStartSuccess(AdvertiseSettings advertiseSettings) {
        super.onStartSuccess(advertiseSettings);
        Log.d(owner.tag,"Advertising started: " + advertiseSettings);
    }
}
