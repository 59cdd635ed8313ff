/*
 * Wraps an IBinder with an interface descriptor and a version number and performs Binder
 * transactions through it. obtainRequest gives a parcel that already carries the interface token,
 * and the transact helpers send it and recycle it on every path. Helpers that return a reply
 * recycle it only when an exception escapes, so a returned reply belongs to the caller. The
 * version selects branches in asBinder and obtainRequest, and each branch does the same thing.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;
    public final int version;

    public RemoteProxy(IBinder iBinder, String str, int i) {
        this.version = i;
        this.remote = iBinder;
        this.descriptor = str;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        switch (this.version) {
            case 0:
                return this.remote;
            case 1:
                return this.remote;
            case 2:
                return this.remote;
            default:
                return this.remote;
        }
    }

    public Parcel obtainRequest() {
        switch (this.version) {
            case 1:
                Parcel parcelObtain = Parcel.obtain();
                // The token lets the receiving side check the descriptor before it reads the
                // arguments.
                parcelObtain.writeInterfaceToken(this.descriptor);
                return parcelObtain;
            default:
                Parcel parcelObtain2 = Parcel.obtain();
                parcelObtain2.writeInterfaceToken(this.descriptor);
                return parcelObtain2;
        }
    }

    public Parcel transactWithReply(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, reply, 0);
            // readException rethrows an error that the remote side wrote into the reply; the catch
            // recycles the reply before passing the error on.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    public Parcel transactChecked(Parcel parcel, int i) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    public void sendOneway(Parcel parcel) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting and uses no reply
            // parcel, and the transaction code is always 2.
            this.remote.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    public void transactOneway(Parcel parcel, int i) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                // This is a synchronous call with flag 0. The reply is only checked for an
                // exception and is recycled together with the request, so nothing is returned.
                this.remote.transact(i, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable t) {
            // RemoteException and other checked throwables leave through sneakyThrow, so this
            // method need not declare them.
            throw sneakyThrow(t);
        }
    }

    public Parcel transactWithReplyUnchecked(Parcel parcel, int i) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(i, parcel, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            return reply;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast a no-op at runtime, so the original throwable is thrown
        // as is; the return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
