package unnamed;

/** The values a protobuf decoding step returns besides the new position. */
public final class ParseContext {
    public int value;
    public Object object;
}
