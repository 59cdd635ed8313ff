package unnamed;

import android.os.IBinder;

/** The binder of a bound service. */
public final class BinderHolder {
    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }
}
