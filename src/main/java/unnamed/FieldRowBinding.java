package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ralnevio.dr.fullauthrfid.R;

/** A comparison row of a result field: the icon of the comparison between two sources. */
public final class FieldRowBinding implements Result {
    public final View root;
    public final ImageView icon;

    public FieldRowBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.icon);
    }
}
