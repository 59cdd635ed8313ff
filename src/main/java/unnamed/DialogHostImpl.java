package unnamed;

import android.content.Context;

/** The settings row that asks for a value in a dialog: the context the dialog is shown in, and the row's holder. */
public final class DialogHostImpl {
    public final Context context;
    public final ViewHolder2 row;

    public DialogHostImpl(Context context, ViewHolder2 row) {
        this.context = context;
        this.row = row;
    }

    /** Redraws the row through its list's adapter, so that it shows the value now held. */
    public final void redraw() {
        ((ListAdapter) row.boundAdapter).updateItem(row.position);
    }
}
