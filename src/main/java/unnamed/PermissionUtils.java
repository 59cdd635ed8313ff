/*
 * Checks permissions for the running process by its own pid and uid, giving either the raw grant
 * constant or a boolean.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/** Permission checks for this process. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED counts as not held.
        return checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
