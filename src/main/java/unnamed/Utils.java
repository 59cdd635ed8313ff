package unnamed;

import android.content.Context;

/** Permission check of the settings screen. */
public final class Utils {
    private Utils() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
