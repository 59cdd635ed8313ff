package unnamed;

import android.view.View;

/**
 * The click on a snackbar's action: runs the action's listener, then dismisses the snackbar.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final int kind;
    public final SnackbarController snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(int kind, SnackbarController snackbar, View.OnClickListener listener) {
        this.kind = kind;
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
        snackbar.dismiss();
    }
}
