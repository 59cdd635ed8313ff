package unnamed;

public final class TrackedItem {
    public final ResultItem info;
    public final ImageGroup owner;
    public boolean active;

    /**
     * active starts true only when the item's state is 1.
     */
    public TrackedItem(ImageGroup group, ResultItem item) {
        this.info = item;
        this.owner = group;
        this.active = item.state == 1;
    }
}
