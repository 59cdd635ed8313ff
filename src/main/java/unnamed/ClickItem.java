package unnamed;

import android.view.View;

/** A settings row that runs its listener when tapped. */
public final class ClickItem extends ChoiceItem {
    public ClickItem(int titleRes, Position background, View.OnClickListener onClick, int descriptionRes) {
        super(titleRes, background, onClick, descriptionRes);
    }
}
