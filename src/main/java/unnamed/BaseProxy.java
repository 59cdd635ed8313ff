package unnamed;

import android.os.IBinder;

/** A proxy of a remote service: its binder and interface descriptor. */
public class BaseProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
