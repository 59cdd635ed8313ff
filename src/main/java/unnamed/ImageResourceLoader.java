/*
 * Decoder whose type picks the source kind: 0 wraps a File, 1 wraps a Bitmap, and any other value
 * wraps a Drawable. handles only casts the source to that kind and then returns true, so a source
 * of another kind fails with a ClassCastException instead of returning false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ImageResourceLoader implements ImageResourceDecoder {
    public final int type;

    public ImageResourceLoader(int type) {
        this.type = type;
    }

    @Override
    public final ImageResource decode(Object source, int width, int height, ImageLoadOptions options) {
        switch(this.type) {
            case 0: {
                return new SourceResource(((File)source));
            }
            case 1: {
                return new SourceResource(((Bitmap)source));
            }
        }

        Drawable drawable = (Drawable)source;
        // Only the Drawable branch checks for null, returning no resource in that case.
        return drawable == null ? null : new DrawableResource(1, drawable);
    }

    @Override
    public final boolean handles(Object source, ImageLoadOptions options) {
        switch(this.type) {
            case 0: {
                File file = (File)source;
                break;
            }
            case 1: {
                Bitmap bitmap = (Bitmap)source;
                break;
            }
            default: {
                Drawable drawable = (Drawable)source;
                break;
            }
        }

        return true;
    }
}
