package unnamed;

import android.view.View;

/** A row of the menu: its icon, title and what a tap opens. */
public final class MenuItemData extends AboutItem {
    public final int iconRes;
    public final int titleRes;
    public final View.OnClickListener onClick;

    public MenuItemData(int iconRes, int titleRes, View.OnClickListener onClick) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.onClick = onClick;
    }
}
