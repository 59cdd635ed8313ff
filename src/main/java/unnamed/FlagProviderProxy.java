package unnamed;

import android.os.IBinder;

/** The client side of a flag provider in another process. */
public final class FlagProviderProxy implements FlagProvider {
    public final IBinder remote;

    public FlagProviderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
