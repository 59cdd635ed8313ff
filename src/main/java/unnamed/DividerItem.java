package unnamed;

/** A line between result rows; kind 1 is a wide gap between sections. */
public final class DividerItem extends ResultItem {
    public final int kind;

    public DividerItem(int kind) {
        this.kind = kind;
    }
}
