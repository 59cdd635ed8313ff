package unnamed;

import android.view.View;

/** An advanced settings row that opens a further settings screen. */
public final class ToggleSetting extends ChoiceItem {
    public ToggleSetting(int titleRes, Position background, View.OnClickListener onClick, Integer descriptionRes) {
        super(titleRes, background, onClick, descriptionRes);
    }
}
