package unnamed;

/** The last row of the chip data group settings: the app's version. */
public final class ListFooterItem extends AboutItem {
    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_TEXT;
    }
}
