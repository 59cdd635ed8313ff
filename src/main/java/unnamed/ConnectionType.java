package unnamed;

/** How an mDL engagement is made. */
public enum ConnectionType {
    QR,
    NFC
}
