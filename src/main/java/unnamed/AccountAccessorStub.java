package unnamed;

import android.os.Binder;
import android.os.IBinder;

/** The local side of an account accessor. */
public abstract class AccountAccessorStub extends Binder implements AccountAccessorBinder {
    public static int stubCode;

    @Override
    public IBinder asBinder() {
        return this;
    }
}
