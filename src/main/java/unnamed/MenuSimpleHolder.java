package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A plain row of the menu list: kind 0 is a spacer, 1 a header and 2 an action row; the title
 * of the last two is the row's first text view.
 */
public final class MenuSimpleHolder extends MenuHolder {
    public final int kind;
    public final TextView title;

    public MenuSimpleHolder(View view, int kind) {
        super(view);
        this.kind = kind;
        this.title = firstText(view);
    }

    /** The subscription plan row. */
    public MenuSimpleHolder(ListRowBinding binding) {
        this(binding.root, 1);
    }

    /** The subscription promotion row. */
    public MenuSimpleHolder(ListRowBinding binding, byte promotion) {
        this(binding.root, 1);
    }

    @Override
    public final void bind(AboutItem item) {
        if (kind != 0 && title != null) {
            bindTitle(title, item);
        }
    }
}
