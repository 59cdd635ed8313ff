package unnamed;

import android.content.Context;

/** The settings row that asks for a value in a dialog: the context the dialog is shown in. */
public final class DialogHostImpl {
    public final Context context;

    public DialogHostImpl(Context context) {
        this.context = context;
    }
}
