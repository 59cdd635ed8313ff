package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The title row of a results group. Views not found in the constructor are set by the adapter. */
public final class GroupHolder extends ViewHolder2 {
    public TextView titleText;
    public ImageView arrowImage;
    public ImageView resultImage;
    public View parentView;

    public GroupHolder(View view) {
        super(view);
    }
}
