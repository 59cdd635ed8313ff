package unnamed;

/**
 * A row of the app's lists (about, menu, statuses and settings). In a settings list a row that is
 * not a header, check, switch or spacer is a value row: bindRow fills it.
 */
public abstract class AboutItem implements ListItem {
    @Override
    public int getViewType() {
        return BaseViewHolder.TYPE_VALUE;
    }

    /** Fills a settings value row: title, value, description and what a tap does. */
    public void bindRow(SettingsItemBinding row) {
    }
}
