package unnamed;

/** The metadata message of a scan result record; the record only holds it. */
public class ScanMetadata {
}
