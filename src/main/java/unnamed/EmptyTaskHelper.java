package unnamed;

/**
 * Adds nothing to AboutItem; it exists only as a separate type.
 */
public final class EmptyTaskHelper extends AboutItem {
}
