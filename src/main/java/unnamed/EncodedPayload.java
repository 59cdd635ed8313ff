package unnamed;

/** An event's payload bytes (bufs) and their encoding (qualifiers). */
public final class EncodedPayload {
    public final Encoding qualifiers;
    public final byte[] bufs;

    public EncodedPayload(Encoding qualifiers, byte[] bufs) {
        this.qualifiers = qualifiers;
        this.bufs = bufs;
    }
}
