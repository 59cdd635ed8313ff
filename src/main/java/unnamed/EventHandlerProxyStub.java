/*
 * A binder stub that receives transactions for the descriptor it passes to its superclass. Code 1
 * unpacks an event from the incoming parcel and passes it to forwardEvent. Code 2 answers with
 * identityHash.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Stub implementation for the remote event handler.
 */
public abstract class EventHandlerProxyStub extends BinderStub implements EventHandler {
    public EventHandlerProxyStub() {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Code 2 replies with identityHash; any other code returns false, leaving the transaction
        // unhandled.
        if (i != 1) {
            if (i == 2) {
                int d = identityHash();
                parcel2.writeNoException();
                parcel2.writeInt(d);
                return true;
            }
            return false;
        }
        // Fields are read in the order the sender wrote them: two strings, a Bundle, then a long.
        // Reordering these reads would misread the parcel.
        String first = parcel.readString();
        String second = parcel.readString();
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        long number = parcel.readLong();
        ParcelUtils.finishRead(parcel);
        forwardEvent(first, second, bundle, number);
        // Code 1 sends back only the no-exception marker and no reply value.
        parcel2.writeNoException();
        return true;
    }
}
