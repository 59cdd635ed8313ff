package unnamed;

/** A pending move of an item animator: the holder whose view slides back to its new place. */
public final class MoveInfo {
    public final ViewHolder2 holder;

    public MoveInfo(ViewHolder2 holder) {
        this.holder = holder;
    }
}
