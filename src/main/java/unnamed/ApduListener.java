package unnamed;

/** Receives the reader's answer to one APDU. */
public interface ApduListener {
    void onApduResponse(byte[] response);
}
