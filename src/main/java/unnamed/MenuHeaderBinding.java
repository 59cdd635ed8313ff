/*
 * Binds a menu group's title row by reusing the inflated header form of the generic list row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The title over a group of the menu. */
public final class MenuHeaderBinding implements Result {
    public final ConstraintLayout root;
    public final TextView title;

    public MenuHeaderBinding(ConstraintLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static MenuHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The generic row supplies the root and its text view; the binding only renames them as
        // root and title.
        ListRowBinding row = ListRowBinding.inflateHeader(inflater, parent);
        return new MenuHeaderBinding(row.root, row.text);
    }
}
