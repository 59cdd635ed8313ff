/*
 * Binder proxy that sends a CallbackPayload to a remote ResultCallback as a one-way transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RequestProxy extends RemoteProxy implements ResultCallback {
    @Override
    public final void onFinished(CallbackPayload payload) throws RemoteException {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeValue(parcel, payload);
        // The call is one-way, so it does not wait for the remote side to handle the payload.
        sendOneway(parcel);
    }

    public RequestProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
