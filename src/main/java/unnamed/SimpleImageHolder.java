package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/** A check row with an image that its header expands. Views not found in the constructor are set by the adapter. */
public final class SimpleImageHolder extends ViewHolder2 {
    public ImageView arrowImage;
    public View expandableLayout;
    public View elementTypeLayout;
    public View imageLayout;
    public ImageView image;
    public TextView elementTypeText;
    public ImageView statusImage;

    public SimpleImageHolder(View view) {
        super(view);
        elementTypeText = view.findViewById(R.id.elementTypeTxt);
        statusImage = view.findViewById(R.id.elementStatusImageIv);
    }
}
