package unnamed;

import android.graphics.Bitmap;

/** A portrait taken live. */
public class LiveImage {
    public Bitmap image;
}
