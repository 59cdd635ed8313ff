/*
 * Holds the root of rv_about_item with its name and value texts; the constructor only stores the
 * views it is given and checks none of them.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of rv_about_item: a name and its value. */
public final class AboutItemBinding implements Result {
    public final ConstraintLayout root;
    public final TextView name;
    public final AppCompatTextView value;

    public AboutItemBinding(ConstraintLayout root, TextView name, AppCompatTextView value) {
        this.root = root;
        this.name = name;
        this.value = value;
    }
}
