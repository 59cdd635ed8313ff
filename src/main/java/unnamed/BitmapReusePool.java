/*
 * Declares a pool that hands out bitmaps by size and config, takes them back, and trims or clears
 * itself.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapReusePool {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void trimMemory(int level);

    void clearMemory();
}
