/*
 * Dismisses its dialog whichever button was pressed; kind is stored, but onClick doesn't read it.
 */
package unnamed;

import android.content.DialogInterface;

/** A dialog button that closes the dialog. */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
