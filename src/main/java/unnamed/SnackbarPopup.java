package unnamed;

import android.view.View;

/**
 * A snackbar with an optional action button; hasAction tells whether the button is in use.
 */
public final class SnackbarPopup extends SnackbarController {
    public static final int[] BUTTON_STYLE_ATTRS = {android.R.attr.buttonStyle};
    public boolean hasAction;

    public SnackbarPopup(View parentView, CharSequence text, int duration) {
        super(findParent(parentView), text, duration);
    }

    public static SnackbarPopup make(View view, CharSequence text, int duration) {
        return new SnackbarPopup(view, text, duration);
    }
}
