package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * A plain row of the about and statuses lists: kind 0 is a spacer, 1 a header and 2 an action row;
 * the title of the last two is the row's first text view.
 */
public class SimpleHolder extends StatusListHolder {
    public final int kind;
    public final TextView title;

    public SimpleHolder(View view, int kind) {
        super(view);
        this.kind = kind;
        this.title = firstText(view);
    }

    @Override
    public final void bind(AboutItem item) {
        if (kind != 0 && title != null) {
            bindTitle(title, item);
        }
    }
}
