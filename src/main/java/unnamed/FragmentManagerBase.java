package unnamed;

import android.util.Log;

/** What every fragment manager shares: whether it logs at a given level. */
public abstract class FragmentManagerBase {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
