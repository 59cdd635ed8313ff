package unnamed;

import android.view.View;

/**
 * A drop-down icon of a text field: it follows whether the field has focus, and is active while
 * its list is open; dirty is set once the state changed since the last refresh.
 */
public class EditTextState extends Target {
    public boolean hasFocus;
    public boolean active;
    public boolean dirty;

    public EditTextState(View icon) {
        super(icon);
    }

    public final void refresh() {
        view.setActivated(hasFocus);
        view.refreshDrawableState();
        dirty = false;
    }

    public final void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            dirty = true;
            view.setSelected(active);
        }
    }
}
