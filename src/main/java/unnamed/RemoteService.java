package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** A remote service that takes a list of strings in a one-way call. */
public interface RemoteService extends IInterface {
    String DESCRIPTOR = "unnamed.RemoteService";

    void transactStringArray(String[] strings) throws RemoteException;
}
