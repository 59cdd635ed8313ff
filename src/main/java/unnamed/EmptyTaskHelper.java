package unnamed;

/**
 * The spacer between the rows of a settings group.
 */
public final class EmptyTaskHelper extends AboutItem {
    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_SPACE;
    }
}
