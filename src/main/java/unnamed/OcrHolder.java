package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row of the OCR security text check: the read, reference and etalon values. Views not found in the constructor are set by the adapter. */
public final class OcrHolder extends ViewHolder2 {
    public View diagnoseLayout;
    public ImageView arrowImage;
    public TextView resultValueText;
    public TextView referenceValueText;
    public TextView etalonValueText;
    public TextView diagnoseText;
    public ImageView graphicImage;
    public ImageView statusImage;
    public TextView elementTypeText;
    public View expandableLayout;

    public OcrHolder(View view) {
        super(view);
    }
}
