package unnamed;

/** The kinds of engagement entries of a scenario list. */
public enum ItemType {
    QR,
    NFC
}
