package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment shown in its own dialog: onCreateDialog makes the dialog (style and theme pick its
 * look), the fragment's view becomes its content when the fragment starts, and closing the dialog
 * is reported through onDismiss.
 */
public class DialogFragmentBase extends ScanFragmentBase implements DialogInterface.OnDismissListener {
    public int style;
    public int theme;
    public Dialog dialog;
    public DialogInterface dialogInterface;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean dismissed;
    public boolean shownByUs;
    public LayoutInflater cachedLayoutInflater;

    public Dialog onCreateDialog() {
        return new Dialog(requireContext(), theme);
    }

    /** The inflater of the dialog's context; the dialog is made on first use. */
    public LayoutInflater createLayoutInflater(Bundle savedInstanceState) {
        if (cachedLayoutInflater == null) {
            dialog = onCreateDialog();
            dialog.setOnDismissListener(this);
            cachedLayoutInflater = LayoutInflater.from(dialog.getContext());
        }
        return cachedLayoutInflater;
    }

    @Override
    public void onStart() {
        super.onStart();
        createLayoutInflater(null);
        View view = getView();
        if (view != null && view.getParent() == null) {
            dialog.setContentView(view);
        }
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dismissed = true;
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
            cachedLayoutInflater = null;
        }
        View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
        dismissed = true;
    }

    /** Closes the dialog, whether or not its state was saved already. */
    public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }

    public void dismiss() {
        dismissed = true;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
