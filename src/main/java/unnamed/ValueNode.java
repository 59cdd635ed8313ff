package unnamed;

/** A node of a parsed JSON tree; asString gives its text. */
public abstract class ValueNode {
    public abstract String asString();
}
