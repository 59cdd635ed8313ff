/*
 * Binds the child views of one row layout by id once, at construction, so that holders reach them
 * as fields. setTitle is the only behaviour, and it sets the title text directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/** A value row of a result field: title, value, status icon, badges and the expand arrow. */
public final class ZoneRowBinding implements Result {
    public final View root;
    public final ImageView arrow;
    public final TextView titleText;
    public final TextView valueText;
    public final View primaryBadge;
    public final ImageView badgeIcon;
    public final TextView badgeLabel;
    public final View secondaryBadge;
    public final ImageView statusIcon;

    public ZoneRowBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, and the constructor checks none of
        // them, so a field can be null.
        arrow = root.findViewById(R.id.arrow);
        titleText = root.findViewById(R.id.titleText);
        valueText = root.findViewById(R.id.valueText);
        primaryBadge = root.findViewById(R.id.primaryBadge);
        badgeIcon = root.findViewById(R.id.badgeIcon);
        badgeLabel = root.findViewById(R.id.badgeLabel);
        secondaryBadge = root.findViewById(R.id.secondaryBadge);
        statusIcon = root.findViewById(R.id.statusIcon);
    }

    /**
     * ZoneClickListener's dialog takes its title from the main row's titleText, which this sets
     * for that row.
     */
    public final void setTitle(String title) {
        titleText.setText(title);
    }
}
