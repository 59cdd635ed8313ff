package unnamed;

/** A data retrieval transfer: 1 NFC, 2 BLE. */
public class RetrievalType {
    public int type;
}
