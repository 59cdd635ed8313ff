package unnamed;

import android.content.Context;

/** Access to the app-ops service of a context. */
public final class AppOpsHelper {
    public final Context context;

    public AppOpsHelper(Context context) {
        this.context = context;
    }
}
