/*
 * Two-value enum that tells QR scanning apart from NFC reading as the source of a scan.
 */
package unnamed;

public enum ScanSource {
    QR, NFC;
}
