package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * The constructor does not set the fields. imageView and contentView are assigned after creation.
 */
public final class ImageViewHolder extends DiagnoseHolder {
    public ImageView imageView;
    public View contentView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
