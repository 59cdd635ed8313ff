package unnamed;

/** Marks a read-only view or iterator over an indexed collection. */
public interface IndexedCollection {
}
