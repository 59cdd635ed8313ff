package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.documentreader.demo.compatx.indeterm.RegIndeterminateCheckBox;

/** A year group of the saved scans: its title, fold indicator and selection box. */
public final class GroupViewHolder extends BaseViewHolder {
    public View rootView;
    public TextView titleText;
    public ImageView indicatorImage;
    public RegIndeterminateCheckBox selectCheckBox;

    public GroupViewHolder(View view) {
        super(view);
    }
}
