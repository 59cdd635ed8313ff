package unnamed;

/** One option of a settings choice: its index in the option array and its text. */
public final class IndexedItem extends AboutItem {
    public final int index;
    public final String name;

    public IndexedItem(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
