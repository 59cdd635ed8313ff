/*
 * Finishes a service binding for a ServiceClient. handleServiceBound first checks that the
 * binder's interface descriptor matches the one the client expects. It then turns the binder into
 * the service interface and moves the client's state forward. Only when all of these succeed does
 * it clear the pending connection, notify the connected listener and return true. A connection
 * error goes to the failed listener, if one is set.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class ClientConnection extends ServiceCallbackTask {
    public final IBinder binder;
    public final ServiceClient client;

    public ClientConnection(ServiceClient serviceClient, int i, IBinder iBinder, Bundle bundle) {
        super(serviceClient, i, bundle);
        this.client = serviceClient;
        this.binder = iBinder;
    }

    @Override
    public final void onConnectionError(ConnectionStatus status) {
        ConnectionFailedListener y = this.client.failedListener;
        // With no failed listener set, the error is dropped.
        if (y != null) {
            y.onConnectionFailed(status);
        }
        System.currentTimeMillis();
    }

    @Override
    public final boolean handleServiceBound() {
        try {
            IBinder iBinder = this.binder;
            ServiceClient serviceClient = this.client;
            // A null binder fails here before any remote call is made.
            ImageLoader.requireNonNull(iBinder);
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            // On a descriptor mismatch the method logs both descriptors and returns false without
            // changing the client's state.
            if (!serviceClient.getServiceDescriptor().equals(interfaceDescriptor)) {
                String serviceDescriptor = this.client.getServiceDescriptor();
                Log.w("GmsClient", "service descriptor mismatch: " + serviceDescriptor + "" + interfaceDescriptor);
                return false;
            }
            ServiceClient serviceClient2 = this.client;
            IBinder iBinder2 = this.binder;
            IInterface service = serviceClient2.getInterface(iBinder2);
            if (service == null) {
                return false;
            }
            // The state must move from 2 to 4 or, failing that, from 3 to 4; if neither move
            // succeeds, the connection is rejected.
            if (!ServiceClient.checkState(serviceClient2, 2, 4, service) && !ServiceClient.checkState(serviceClient2, 3, 4, service)) {
                return false;
            }
            // The pending connection is cleared only after the state change succeeds, so a
            // rejected binding keeps it.
            serviceClient2.pendingConnection = null;
            ConnectedCallback callback = serviceClient2.connectedListener;
            if (callback != null) {
                callback.onConnected();
            }
            return true;
        } catch (RemoteException unused) {
            Log.w("GmsClient", "service probably died");
            return false;
        }
    }
}
