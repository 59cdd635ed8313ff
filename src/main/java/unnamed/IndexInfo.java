/*
 * Describes one table index as a value: equals compares all four fields and hashCode combines the
 * same four. Name, columns and orders must not be null, since equals and hashCode call methods on
 * them.
 */
package unnamed;

import java.util.List;

/** An index of a table: its name, whether unique, its columns and their orders. */
public final class IndexInfo {
    public final String name;
    public final boolean unique;
    public final List columns;
    public final List orders;

    public IndexInfo(String name, boolean unique, List columns, List orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IndexInfo)) {
            return false;
        }
        IndexInfo that = (IndexInfo) other;
        return unique == that.unique && name.equals(that.name) && columns.equals(that.columns) && orders.equals(that.orders);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with factor 31: for a name hash of 2, unique true, a columns hash of 3
        // and an orders hash of 5, this gives ((2*31+1)*31+3)*31+5 = 60641; larger values wrap
        // around on int overflow.
        return ((name.hashCode() * 31 + (unique ? 1 : 0)) * 31 + columns.hashCode()) * 31 + orders.hashCode();
    }

    @Override
    public final String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + ", orders=" + orders + "'}";
    }
}
