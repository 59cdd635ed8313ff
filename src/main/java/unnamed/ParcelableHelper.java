package unnamed;

import android.os.Bundle;

/** Typed parcelable reads of Android 14 and later. */
public final class ParcelableHelper {
    public static Object getParcelable(Bundle bundle, String key, Class clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
