package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * The constructor does not set the fields. imageView and itemView (the image frame) are assigned after creation.
 */
public final class ImageViewHolder extends DiagnoseHolder {
    public ImageView imageView;
    public View itemView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
