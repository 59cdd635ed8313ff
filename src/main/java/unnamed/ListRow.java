package unnamed;

/**
 * A row of the authenticity results: a group row (isGroup, whose viewType 1 can fold) or an
 * element row whose data is its TrackedItem, or the segments a graphic row outlines.
 */
public final class ListRow {
    public boolean isGroup;
    public int viewType;
    public Object data;
    public int pageIndex;
    public int type;
    public boolean collapsed;
    public int result;

    public ListRow() {
    }

    public ListRow(int pageIndex, int type, Object data) {
        this.pageIndex = pageIndex;
        this.type = type;
        this.data = data;
    }
}
