package unnamed;

/** The space at the end of the main settings list. */
public final class EmptyItem extends AboutItem {
    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_SPACE;
    }
}
