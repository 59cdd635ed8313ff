package unnamed;

/** The payload of a message-set item, kept as an unknown field. */
public final class UnknownGroup {
    public final byte[] bytes;

    public UnknownGroup(byte[] bytes) {
        this.bytes = bytes;
    }
}
