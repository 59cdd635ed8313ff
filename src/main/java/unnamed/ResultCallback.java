package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface with one method that delivers a CallbackPayload and may throw RemoteException.
 */
public interface ResultCallback extends IInterface {
    void onFinished(CallbackPayload payload) throws RemoteException;
}
