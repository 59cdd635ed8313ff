package unnamed;

import android.os.Bundle;

/** The outcome of binding a client to its service: the status code and its resolution, handled by the subclass. */
public abstract class ServiceCallbackTask {
    public final ServiceClient owner;
    public final int statusCode;
    public final Bundle resolution;

    public ServiceCallbackTask(ServiceClient owner, int statusCode, Bundle resolution) {
        this.owner = owner;
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public abstract void onConnectionError(ConnectionStatus status);

    /** Checks the bound service; false when it is not the expected one. */
    public abstract boolean handleServiceBound();
}
