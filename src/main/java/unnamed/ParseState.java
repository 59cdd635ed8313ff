package unnamed;

/** The values a protobuf decoding step returns besides the new position, and the nesting depth. */
public final class ParseState {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int depth;
}
