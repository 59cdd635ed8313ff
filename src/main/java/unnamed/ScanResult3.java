package unnamed;

import android.graphics.Bitmap;

/** A finished capture's image. */
public class ScanResult3 {
    public Bitmap bitmap;
}
