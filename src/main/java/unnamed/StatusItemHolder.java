package unnamed;

/** A row of the verification statuses list: its name and whether the check passed or failed. */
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
        // A row with a second icon is a failed check.
        boolean failed = data.extraIconRes != null;
        binding.first.setVisibility(failed ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.third.setVisibility(failed ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
