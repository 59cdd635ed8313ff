package unnamed;

import android.util.Log;

/** Reports input that a conversion cannot take; the caller then gives no result. */
public final class ConversionErrorLog {
    private ConversionErrorLog() {
    }

    public static void log(String message) {
        Log.e("SdkUtils", message);
    }
}
