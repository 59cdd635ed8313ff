package unnamed;

import android.view.View;

/**
 * A settings row that opens something when tapped; value is shown beside the title, and action,
 * when set, says whether the row is enabled.
 */
public class ChoiceItem extends AboutItem {
    public final int titleRes;
    public final Position background;
    public final View.OnClickListener onClick;
    public final Integer descriptionRes;
    public String value;
    public Action action;

    public ChoiceItem(int titleRes, Position background, View.OnClickListener onClick, Integer descriptionRes) {
        this.titleRes = titleRes;
        this.background = background;
        this.onClick = onClick;
        this.descriptionRes = descriptionRes;
    }
}
