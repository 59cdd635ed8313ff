package unnamed;

import android.widget.AutoCompleteTextView;

/** The drop-down end icon of a text field: it shows whether the list is open. */
public final class DropdownMenuDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;
    public boolean endIconChecked;

    public final void setEndIconChecked(boolean checked) {
        endIconChecked = checked;
    }
}
