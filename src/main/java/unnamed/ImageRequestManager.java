package unnamed;

import android.content.Context;

/**
 * Starts image loads for one context: glide is the image loader it belongs to, context the context.
 */
public final class ImageRequestManager {
    public final Object glide;
    public final Context context;

    public ImageRequestManager(Object glide, Context context) {
        this.glide = glide;
        this.context = context;
    }
}
