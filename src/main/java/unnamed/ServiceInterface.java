package unnamed;

import android.os.IInterface;

/** The interface of a bound service, as its binder proxy gives it. */
public interface ServiceInterface extends IInterface {
}
