package unnamed;

import android.os.Build;
import android.os.UserManager;

/** Direct boot state: whether the platform has it, and the cached user unlock. */
public final class DirectBootUtils {
    public static volatile boolean userUnlocked;
    public static UserManager userManager;

    private DirectBootUtils() {
    }

    public static boolean isDirectBootSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
