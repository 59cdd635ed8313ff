/*
 * A response status code sets two flags, and the object counts as readable only when one of them
 * holds and enabled is set; a null response keeps the previous flags.
 */
package unnamed;

public final class ReadStateFlags {
    public boolean enabled;
    public boolean barcodeOnly;
    public boolean nfcSupported;

    public void update(CoreResponse response) {
        if (response == null)
            return;
        int status = FieldCopier.getStatus(response.status);
        barcodeOnly = status == 5;
        nfcSupported = status == 1 || status == 3 || status == 8 || status == 9;
    }

    public boolean isReadable() {
        return (barcodeOnly || nfcSupported) && enabled;
    }
}
