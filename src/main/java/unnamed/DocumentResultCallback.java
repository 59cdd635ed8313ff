/*
 * Declares a binder interface that receives document errors and results, each with a name, extras
 * and a listener.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface DocumentResultCallback extends IInterface {
    void onError(String name, Bundle extras, ErrorListener listener) throws RemoteException;

    void onResult(String name, Bundle extras, ResultListener listener) throws RemoteException;
}
