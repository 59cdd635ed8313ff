/*
 * A fluent builder: each setter writes into one DialogParams and returns this, and create passes
 * those params to a new AppDialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Builds an AppDialog from its params. */
public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public final DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public final DialogBuilder setNegativeButton(CharSequence text) {
        params.negativeButtonText = text;
        // The negative button gets no listener, which replaces any listener set before.
        params.negativeButtonListener = null;
        return this;
    }

    public final AppDialog create() {
        return new AppDialog(params);
    }
}
