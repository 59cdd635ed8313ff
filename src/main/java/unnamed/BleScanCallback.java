/*
 * Receives LE scan results and routes them by mode. Legacy mode, set by the three-argument
 * constructor, adapts each result to an old-style LeScanCallback and filters it by device name.
 * The other mode passes the device and the raw scan record, together with the service and
 * characteristic identifiers, the notify flag and the address filter, to RegulaBleManager.k.
 * Failures and batch results are ignored.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.ralnevio.btdevice.RegulaBleManager;

import java.util.List;
import java.util.Objects;

public final class BleScanCallback extends ScanCallback {
    public final RegulaBleManager manager;

    public boolean legacyMode;
    public String nameFilter;
    public BluetoothAdapter.LeScanCallback legacyCallback;
    public String serviceUuid;
    public String characteristicUuid;
    public boolean notifyEnabled;
    /**
     * Neither constructor sets this, so it stays null unless it is assigned after construction.
     */
    public String addressFilter;

    public BleScanCallback(RegulaBleManager manager, String serviceUuid, String characteristicUuid, boolean notifyEnabled) {
        this.manager = manager;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.notifyEnabled = notifyEnabled;
        legacyCallback = null;
    }

    public BleScanCallback(RegulaBleManager manager, String nameFilter, BluetoothAdapter.LeScanCallback callback) {
        this.manager = manager;
        legacyMode = true;
        this.nameFilter = nameFilter;
        legacyCallback = callback;
    }

    @Override
    public void onScanFailed(int errorCode) {}

    @Override
    public void onBatchScanResults(List<ScanResult> results) {}

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        if (legacyMode) {
            BluetoothAdapter.LeScanCallback callback = legacyCallback;
            BluetoothDevice device = result.getDevice();
            int rssi = result.getRssi();
            ScanRecord scanRecord = result.getScanRecord();
            // A result without a scan record is still forwarded, with null bytes.
            byte[] scanRecordBytes = scanRecord == null ? null : result.getScanRecord().getBytes();
            // Devices with no reported name are skipped. A null nameFilter accepts every named
            // device; otherwise a substring match is required, e.g. filter "ABC" accepts "ABC-1".
            if (callback != null && device != null && device.getName() != null) {
                if (nameFilter == null || device.getName().contains(nameFilter))
                {
                    callback.onLeScan(device, rssi, scanRecordBytes);
                }
            }
        } else {
            BluetoothDevice device = result.getDevice();
            ScanRecord scanRecord = result.getScanRecord();
            // Unlike legacy mode, a missing scan record here throws NullPointerException.
            Objects.requireNonNull(scanRecord);
            byte[] record = scanRecord.getBytes();

            RegulaBleManager.k(manager, device, record, notifyEnabled, serviceUuid, characteristicUuid, addressFilter);
        }
    }
}
