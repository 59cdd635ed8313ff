package unnamed;

/** What the mDL reader is doing. */
public enum ReaderPhase {
    ENGAGE_NFC,
    READING_NFC,
    CONNECTING_BLE,
    READING_BLE
}
