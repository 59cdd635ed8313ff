package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A client of a service: the liveness upload service at its url (run on the shared executor), and
 * the binding state of a bound service, moved on only from the expected state.
 */
public class ServiceClient extends ApiBase {
    public final SharedCache executor;
    public ConnectionFailedListener failedListener;
    public ConnectedCallback connectedListener;
    public Object pendingConnection;
    public String serviceDescriptor = "";
    public IInterface service;
    public int state = 1;

    public ServiceClient(SharedCache executor, String serviceUrl) {
        super(serviceUrl, null);
        this.executor = executor;
    }

    public String getServiceDescriptor() {
        return serviceDescriptor;
    }

    public IInterface getInterface(IBinder binder) {
        return binder.queryLocalInterface(getServiceDescriptor());
    }

    public static boolean checkState(ServiceClient client, int expected, int next, IInterface service) {
        synchronized (client) {
            if (client.state != expected) {
                return false;
            }
            client.state = next;
            client.service = service;
            return true;
        }
    }
}
