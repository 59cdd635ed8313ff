/*
 * Checks a permission for the running process by passing its own pid and uid to the context, and
 * returns the grant constant.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

/** Permission checks of the calling process. */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
