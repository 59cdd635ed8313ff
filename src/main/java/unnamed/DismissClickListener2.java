package unnamed;

import android.app.Dialog;
import android.view.View;

/** Closes the statuses popup: from its button (kind 0) or a tap beside it (kind 1). */
public final class DismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener2(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
