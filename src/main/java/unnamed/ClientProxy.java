/*
 * Concrete RemoteProxy that only forwards the binder, descriptor and version to it.
 */
package unnamed;

import android.os.IBinder;

public final class ClientProxy extends RemoteProxy {
    public ClientProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
