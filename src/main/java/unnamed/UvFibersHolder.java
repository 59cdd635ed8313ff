package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row of the UV fibres check. Views not found in the constructor are set by the adapter. */
public final class UvFibersHolder extends ViewHolder2 {
    public View elementTypeLayout;
    public View diagnoseLayout;
    public TextView diagnoseText;
    public ImageView statusImage;
    public View colorView;
    public ImageView arrowImage;
    public View imageLayout;
    public ImageView graphicImage;

    public UvFibersHolder(View view) {
        super(view);
    }
}
