package unnamed;

/** The message field type. */
public final class MessageWireType extends WireFieldType {
    public MessageWireType(int ordinal, int wireType) {
        super(ordinal, wireType);
    }
}
