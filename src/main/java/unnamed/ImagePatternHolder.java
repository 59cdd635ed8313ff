package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row comparing an image pattern with its reference. Views not found in the constructor are set by the adapter. */
public final class ImagePatternHolder extends ViewHolder2 {
    public TextView elementTypeText;
    public TextView diagnoseText;
    public TextView percentText;
    public TextView similarityDescText;
    public ImageView refImageView;
    public ImageView etalonImageView;
    public View headerView;
    public View diagnoseLayout;
    public ImageView statusImage;
    public View similarityLayout;
    public View elementTypeLayout;
    public ImageView arrowImage;
    public View expandableLayout;
    public View imageLayout;
    public View referenceLayout;

    public ImagePatternHolder(View view) {
        super(view);
    }
}
