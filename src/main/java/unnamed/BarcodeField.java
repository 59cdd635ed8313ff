package unnamed;

/** A read barcode, by its type code. */
public final class BarcodeField {
    public int type;
}
