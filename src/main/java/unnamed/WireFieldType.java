package unnamed;

/** A protobuf field type: its position among the types and the wire type it is written with. */
public class WireFieldType {
    public static final StringWireType STRING = new StringWireType(8, 2);
    public static final WireFieldType GROUP = new WireFieldType(9, 3);
    public static final MessageWireType MESSAGE = new MessageWireType(10, 2);
    private final int ordinal;
    public final int wireType;

    public WireFieldType(int ordinal, int wireType) {
        this.ordinal = ordinal;
        this.wireType = wireType;
    }

    public final int ordinal() {
        return ordinal;
    }
}
