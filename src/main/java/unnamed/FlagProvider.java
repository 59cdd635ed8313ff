package unnamed;

import android.os.IInterface;

/** The Play services flag provider's binder interface. */
public interface FlagProvider extends IInterface {
}
