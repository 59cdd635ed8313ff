package unnamed;

/**
 * The built-in JSON adapters by what they read; ELEMENT reads any JSON value as a tree node.
 */
public enum JsonAdapters {
    ELEMENT
}
