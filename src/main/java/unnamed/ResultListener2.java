package unnamed;

import android.graphics.Bitmap;

/** Told of each image a scan produced. */
public interface ResultListener2 {
    void onResult(Bitmap bitmap);
}
