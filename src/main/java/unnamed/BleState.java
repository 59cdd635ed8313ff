package unnamed;

/** Steps of an mDL BLE connection, from permissions to reading. */
public enum BleState {
    WAITING_BLE_PERMISSION,
    WAITING_ENABLE_BLE,
    WAITING_ENABLE_LOCATION,
    CONNECTING_BLE,
    READING_BLE,
    COMPLETE,
    ERROR
}
