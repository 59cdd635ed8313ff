package unnamed;

import android.os.Handler;

/** Owns the handler on which its pending callbacks wait. */
public abstract class PendingOwner {
    public final Handler handler;

    public PendingOwner(Handler handler) {
        this.handler = handler;
    }
}
