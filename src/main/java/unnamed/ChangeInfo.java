package unnamed;

/** A pending change of an item animator: the old holder fades out while the new one fades in. */
public final class ChangeInfo {
    public final ViewHolder2 holder;
    public final ViewHolder2 newHolder;

    public ChangeInfo(ViewHolder2 holder, ViewHolder2 newHolder) {
        this.holder = holder;
        this.newHolder = newHolder;
    }
}
