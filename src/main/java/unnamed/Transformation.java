package unnamed;

import android.content.Context;

/** Changes a loaded resource, such as cropping a bitmap, to the size it is shown at. */
public interface Transformation {
    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
