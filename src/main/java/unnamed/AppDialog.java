/*
 * Builds an AlertDialog from a DialogParams in the constructor: the title, a content view, whether
 * it can be cancelled, and up to two buttons. The message view can only be looked up after show,
 * because the platform dialog creates its views when it is first shown, so controller.messageView
 * stays null until then.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.TextView;

/** An alert dialog made from DialogParams; controller gives its message view once shown. */
public final class AppDialog extends AlertDialog {
    /** The dialog's own views. */
    public static final class Controller {
        public TextView messageView;
    }

    public final Controller controller = new Controller();

    public AppDialog(DialogParams params) {
        super(params.context);
        setTitle(params.title);
        // A custom view takes precedence over the plain view when both are set; when neither is
        // set, no content view is added.
        if (params.customView != null) {
            setView(params.customView);
        } else if (params.view != null) {
            setView(params.view);
        }
        setCancelable(params.cancelable);
        if (params.positiveButtonText != null) {
            setButton(BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            setButton(BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
        }
    }

    @Override
    public void show() {
        super.show();
        TextView message = findViewById(android.R.id.message);
        // When the dialog has no message view, a new detached TextView is stored instead, so
        // messageView is never null after show, but text written to it is not displayed.
        controller.messageView = message != null ? message : new TextView(getContext());
    }
}
