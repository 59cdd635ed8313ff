package unnamed;

import android.app.Dialog;

/** The dialog a screen shows at the moment, if any. */
public final class DialogHolder {
    public Dialog dialog;
}
