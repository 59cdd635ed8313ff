package unnamed;

import android.graphics.Bitmap;

/** An image of a face request and its type (1 first graphic, 2 second, 3 live image...). */
public class BitmapEntry {
    public final Bitmap bitmap;
    public final int imageType;

    public BitmapEntry(Bitmap bitmap, int imageType) {
        this.bitmap = bitmap;
        this.imageType = imageType;
    }
}
