package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The custom view of an authenticity results tab: its status icon and title. */
public final class TabItemAuthBinding implements Result {
    public final ConstraintLayout root;
    public final TextView titleTxt;

    public TabItemAuthBinding(ConstraintLayout root, TextView titleTxt) {
        this.root = root;
        this.titleTxt = titleTxt;
    }
}
