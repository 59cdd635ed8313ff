package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A row of the graphic results: the field's title, its image and the divider under it. */
public final class GraphicViewHolder extends ViewHolder2 {
    public TextView textView;
    public ImageView imageView;
    public View divider;

    public GraphicViewHolder(View view) {
        super(view);
    }
}
