package unnamed;

/** A thin line between the rows of a settings group. */
public final class LineItem extends AboutItem {
    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_SPACE;
    }
}
