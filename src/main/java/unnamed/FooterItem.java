package unnamed;

/** The last row of a settings list: the app's version. */
public final class FooterItem extends AboutItem {
    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_TEXT;
    }
}
