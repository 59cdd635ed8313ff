package unnamed;

/** A row of the verification statuses list: a check's name with its passed and failed icons. */
public final class StatusItemHolder extends StatusListHolder {
    public final RowViewsBinding binding;

    public StatusItemHolder(RowViewsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final void bind(AboutItem item) {
        ItemData data = (ItemData) item;
        android.widget.TextView name = (android.widget.TextView) binding.second;
        name.setText(data.textRes);
        // A status with the icon that shows it passed and the one that shows it failed.
        ((android.widget.ImageView) binding.third).setImageResource(data.iconRes);
        ((android.widget.ImageView) binding.first).setImageResource(data.extraIconRes);
    }
}
