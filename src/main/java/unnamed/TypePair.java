package unnamed;

/** The key and value types of a map field's entries. */
public final class TypePair {
    public final DataType keyType;
    public final DataType valueType;

    public TypePair(DataType keyType, DataType valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }
}
