/*
 * Binds a menu row or a header row, depending on which constructor made the holder. Exactly one of
 * row and header is set, and bind picks its branch by testing row for null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** A menu row (icon, title and arrow) or the menu's header. */
public final class MenuItemHolder extends MenuHolder {
    public final RowViewsBinding row;
    /**
     * Null for a row holder, just as row is null for a header holder.
     */
    public final MenuHeaderBinding header;

    public MenuItemHolder(RowViewsBinding row) {
        super(row.root);
        this.row = row;
        this.header = null;
    }

    public MenuItemHolder(MenuHeaderBinding header) {
        super(header.root);
        this.row = null;
        this.header = header;
    }

    @Override
    public final void bind(AboutItem item) {
        // A header only shows the item's title.
        if (row == null) {
            bindTitle(header.title, item);
            return;
        }
        // A row holder must get a MenuItemData; any other item fails this cast.
        MenuItemData data = (MenuItemData) item;
        ((ImageView) row.second).setImageResource(data.iconRes);
        ((TextView) row.third).setText(data.titleRes);
        // Set again on each bind, so a reused row never keeps a previous item's action.
        row.root.setOnClickListener(data.onClick);
    }
}
