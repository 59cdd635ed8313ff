package unnamed;

/** The string field type. */
public final class StringWireType extends WireFieldType {
    public StringWireType(int ordinal, int wireType) {
        super(ordinal, wireType);
    }
}
