/*
 * An image view for a preview dialog, whose setBitmap shows the given bitmap through the standard
 * setImageBitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The image of a preview dialog.
 */
public class ImagePreviewView extends ImageView {
    public ImagePreviewView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
