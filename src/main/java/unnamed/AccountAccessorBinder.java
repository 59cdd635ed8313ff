package unnamed;

import android.os.IInterface;

/** The binder interface of a Play services account accessor. */
public interface AccountAccessorBinder extends IInterface {
}
