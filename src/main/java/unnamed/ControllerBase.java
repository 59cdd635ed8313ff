package unnamed;

import android.view.View;
import android.widget.EditText;

/**
 * A clear-text icon of a text field: shown while the field has focus and text.
 */
public class ControllerBase extends Target {
    public final EditText editText;

    public ControllerBase(EditText editText, View icon) {
        super(icon);
        this.editText = editText;
    }

    public final boolean currentState() {
        return editText.hasFocus() && editText.getText() != null && editText.getText().length() > 0;
    }

    public final void applyState(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
