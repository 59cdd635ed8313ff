package unnamed;

/**
 * The footer row of a settings list, carrying the list's adapter.
 */
public final class DelegateHolder extends AboutItem {
    public final ListAdapter target;

    public DelegateHolder(ListAdapter target) {
        this.target = target;
    }

    /** Shown as the footer text of the list. */
    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_TEXT;
    }
}
