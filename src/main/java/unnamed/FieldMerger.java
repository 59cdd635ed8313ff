package unnamed;

/** Freezes and merges the list fields of messages, found by their field offset. */
public abstract class FieldMerger {
    public abstract void makeImmutable(long offset, Object message);

    public abstract void mergeLists(long offset, Object target, Object source);
}
