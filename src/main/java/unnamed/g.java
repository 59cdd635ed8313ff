package unnamed;

import android.util.Log;

/** Reports input that a conversion cannot take; the caller then gives no result. */
public final class g {
    private g() {
    }

    public static void l(String message) {
        Log.e("SdkUtils", message);
    }
}
