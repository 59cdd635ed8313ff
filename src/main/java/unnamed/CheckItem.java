package unnamed;

import android.view.View;

/**
 * A row that a tap checks or picks. Bit 8 of the flags marks one of exclusive choices, shown with
 * a radio button; other rows show a check mark.
 */
public final class CheckItem extends SelectableItem {
    public final Integer descriptionRes;

    public CheckItem(int titleRes, int flags, Position background, View.OnClickListener onClick, boolean checked) {
        super(titleRes, background, onClick, checked, (flags & 8) != 0 ? BaseViewHolder.TYPE_RADIO : BaseViewHolder.TYPE_CHECK);
        this.descriptionRes = null;
    }

    public CheckItem(int titleRes, Position background, boolean checked, Integer descriptionRes, View.OnClickListener onClick) {
        super(titleRes, background, onClick, checked, BaseViewHolder.TYPE_CHECK);
        this.descriptionRes = descriptionRes;
    }
}
