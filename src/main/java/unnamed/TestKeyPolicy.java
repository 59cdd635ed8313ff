package unnamed;

import android.content.Context;

/** Whether apps signed with test keys are trusted: only on debuggable builds of this app. */
public final class TestKeyPolicy {
    private TestKeyPolicy() {
    }

    public static boolean isTestKeysAccepted(Context context) {
        return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
