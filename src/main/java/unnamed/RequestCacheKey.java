package unnamed;

import android.content.Context;
import android.os.Process;

/** Permission checks for the calling process. */
public final class RequestCacheKey {
    private RequestCacheKey() {
    }

    /** 0 when this process holds the permission, -1 when it does not. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
