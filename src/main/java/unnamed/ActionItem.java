package unnamed;

import android.view.View;

/** A row that runs an action when tapped; enabled says whether it can be tapped. */
public final class ActionItem extends ChoiceItem {
    public ActionItem(int titleRes, Position background, boolean enabled, int descriptionRes, View.OnClickListener onClick) {
        super(titleRes, background, onClick, descriptionRes);
        if (!enabled) {
            action = () -> Boolean.FALSE;
        }
    }
}
