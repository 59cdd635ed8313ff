package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/** A graphic row with its diagnose text. Views not found in the constructor are set by the adapter. */
public final class GraphicsDiagnoseHolder extends ViewHolder2 {
    public ImageView image;
    public View diagnoseLayout;
    public TextView diagnoseText;

    public GraphicsDiagnoseHolder(View view) {
        super(view);
        image = view.findViewById(R.id.imageIv);
    }
}
