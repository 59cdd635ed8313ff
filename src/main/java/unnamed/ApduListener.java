package unnamed;

/** Receives the reader's answer to one APDU; as a ByteArrayCallback it takes the bytes the wrapper reads. */
public interface ApduListener extends ByteArrayCallback {
    void onApduResponse(byte[] response);

    @Override
    default void onBytes(byte[] bytes) {
        onApduResponse(bytes);
    }
}
