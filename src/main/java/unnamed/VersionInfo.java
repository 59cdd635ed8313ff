package unnamed;

import android.os.Build;

/** The Android version the app runs on. */
public final class VersionInfo {
    private VersionInfo() {
    }

    public static int get() {
        return Build.VERSION.SDK_INT;
    }
}
