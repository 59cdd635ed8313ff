package unnamed;

/** The type of a map field's key or value in a message. */
public enum DataType {
    STRING
}
