/*
 * Holds what a dialog is assembled from: the context is fixed at construction, and the title,
 * views and both buttons with their click listeners are public fields a caller fills afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What a dialog is built from: its title, content view and buttons. */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public View customView;
    public View view;
    /**
     * Defaults to true; every other field starts null until the caller sets it.
     */
    public boolean cancelable = true;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
