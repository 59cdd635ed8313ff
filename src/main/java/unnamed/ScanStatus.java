package unnamed;

/** The state of a scan. */
public enum ScanStatus {
    INITIAL
}
