package unnamed;

import android.view.View;

/** A settings row that is picked or not: a check mark, or a radio button for exclusive choices. */
public abstract class SelectableItem extends AboutItem {
    public final int titleRes;
    public boolean checked;
    public boolean enabled = true;
    public final Position background;
    public final View.OnClickListener onClick;
    public final int viewType;

    public SelectableItem(int titleRes, Position background, View.OnClickListener onClick, boolean checked, int viewType) {
        this.titleRes = titleRes;
        this.background = background;
        this.onClick = onClick;
        this.checked = checked;
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
