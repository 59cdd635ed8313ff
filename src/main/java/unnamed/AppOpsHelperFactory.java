package unnamed;

import android.content.Context;

/** Gives the app-ops access of a context. */
public final class AppOpsHelperFactory {
    private AppOpsHelperFactory() {
    }

    public static AppOpsHelper wrap(Context context) {
        return new AppOpsHelper(context);
    }
}
