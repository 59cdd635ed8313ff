package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * A local binder for one interface descriptor: calls below the system range are checked against
 * the descriptor and handed to onTransact or dispatchTransaction (a stub overrides one of them).
 */
public abstract class BinderStub extends BinderBase {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return dispatchTransaction(code, data, reply);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransact(code, data, reply);
    }
}
