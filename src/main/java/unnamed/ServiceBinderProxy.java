/*
 * Binder proxy that adds no behavior and passes the binder, the interface descriptor and the flags
 * to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends RemoteProxy implements ServiceInterface, AccountAccessorBinder {
   public ServiceBinderProxy(IBinder impl, String interfaceDescriptor, int flags) {
      super(impl, interfaceDescriptor, flags);
   }
}
