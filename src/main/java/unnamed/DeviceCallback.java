package unnamed;

/** Receives the outcome of a device engagement (NFC or BLE) started through the core. */
public interface DeviceCallback {
}
