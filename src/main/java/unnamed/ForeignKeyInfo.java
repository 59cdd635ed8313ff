/*
 * Holds one foreign-key column mapping and sorts mappings by constraint id first, then by column
 * position within that constraint.
 */
package unnamed;

/** A row of PRAGMA foreign_key_list: ordered by id, then by seq. */
public final class ForeignKeyInfo implements Comparable {
    public final String from;
    public final String to;
    public final int id;
    public final int sequence;

    public ForeignKeyInfo(String from, String to, int id, int sequence) {
        this.from = from;
        this.to = to;
        this.id = id;
        this.sequence = sequence;
    }

    @Override
    public final int compareTo(Object other) {
        ForeignKeyInfo that = (ForeignKeyInfo) other;
        // For example, id 2 against id 1 gives 1, so it sorts after; equal ids fall through to
        // sequence.
        int byId = id - that.id;
        return byId == 0 ? sequence - that.sequence : byId;
    }
}
