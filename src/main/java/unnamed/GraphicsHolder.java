package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevio.dr.fullauthrfid.R;

/** A row that shows a graphic of the document. Views not found in the constructor are set by the adapter. */
public final class GraphicsHolder extends ViewHolder2 {
    public ImageView image;

    public GraphicsHolder(View view) {
        super(view);
        image = view.findViewById(R.id.imageIv);
    }
}
