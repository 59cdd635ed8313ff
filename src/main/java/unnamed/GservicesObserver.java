package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Stand-in for the observer of Google services settings: those settings are not rebuilt, so a
 * change has nothing to refresh.
 */
public class GservicesObserver extends ContentObserver {
    public final int kind;

    public GservicesObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
    }
}
