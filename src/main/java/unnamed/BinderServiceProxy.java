/*
 * Binds a remote IBinder to an interface name and a transaction id by passing all three unchanged
 * to the RemoteProxy constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderServiceProxy extends RemoteProxy {
  public BinderServiceProxy(IBinder remote, String interfaceName, int transactionId) {
    super(remote, interfaceName, transactionId);
  }
}
