package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.ralnevio.common.ble.BLEWrapper;
import com.ralnevio.common.ble.RegulaBleService;

/** The BLE service's device scan: the first device with the service's device name stops the scan and is connected. */
public final class ScanResultCallback implements BluetoothAdapter.LeScanCallback {
    public final RegulaBleService service;
    public final BLEWrapper wrapper;

    public ScanResultCallback(RegulaBleService service, BLEWrapper wrapper) {
        this.service = service;
        this.wrapper = wrapper;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String name = device.getName();
        if (name != null && name.equals(service.deviceName)) {
            wrapper.stopDeviceScan();
            wrapper.connect(device);
        }
    }
}
