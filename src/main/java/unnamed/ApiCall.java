/*
 * Abstract base for a call tagged with a feature id: subclasses execute it against a
 * ClientConnection, report failure as an Exception or a Status, and notify an Input client.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {

    public final int featureId;

    public ApiCall(int i) {
        this.featureId = i;
    }


    public abstract void deliverException(Exception exception);


    public abstract void deliverStatus(Status status);


    public static Status statusFromRemoteException(RemoteException e) {
        // Status code 19 with text "SimpleName: message"; a null message is rendered as "null" by
        // string concatenation, e.g. "DeadObjectException: null".
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage(), null, null);
    }


    public abstract void execute(ClientConnection connection) throws DeadObjectException;


    public abstract void notifyClient(Input container, boolean z);
}
