package unnamed;

import android.content.Context;

/** Resource lookups; the same as ResourceStrings. */
public final class ResourceUtils {
    public static String getString(Context context, int resId) {
        return ResourceStrings.getString(context, resId);
    }
}
