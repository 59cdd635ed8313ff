package unnamed;

/** A key that groups pooled entries. */
public interface EntryKey {
}
