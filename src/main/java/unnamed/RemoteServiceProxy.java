/*
 * A binder client proxy that sends a string array to a remote service as a one-way call. The
 * parcel is tagged with the service descriptor so the receiving side can check the interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void transactStringArray(String[] strings) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteService.DESCRIPTOR);
            data.writeStringArray(strings);
            // Code 1 with flag 1, one-way, returns without waiting for the remote side, so no
            // reply parcel is passed.
            this.binder.transact(1, data, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws
            // RemoteException.
            data.recycle();
        }
    }
}
