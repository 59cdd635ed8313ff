/*
 * Carries one named result: a main bitmap, thumbnail bitmaps, a coordinates list stored as items,
 * and raw bytes, all set at construction and kept as given.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.List;

public final class ImageDataResult
extends StateAction {
    public final byte[] rawData;
    public final Bitmap image;
    public final Bitmap[] thumbnails;
    public final List items;

    public ImageDataResult(String name, Bitmap image, Bitmap[] thumbnails, List coordinates, byte[] rawData) {
        super(name);
        this.image = image;
        this.thumbnails = thumbnails;
        this.items = coordinates;
        this.rawData = rawData;
    }
}
