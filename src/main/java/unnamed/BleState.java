package unnamed;

/** Steps of an mDL reading: the NFC engagement and reading, and a BLE connection from permissions to reading. */
public enum BleState {
    ENGAGE_NFC,
    READING_NFC,
    WAITING_BLE_PERMISSION,
    WAITING_ENABLE_BLE,
    WAITING_ENABLE_LOCATION,
    CONNECTING_BLE,
    READING_BLE,
    COMPLETE,
    ERROR
}
