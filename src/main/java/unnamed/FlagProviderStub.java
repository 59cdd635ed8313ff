/*
 * Turns an IBinder into a FlagProvider: null stays null, a same-process object implementing
 * FlagProvider is returned as is, and anything else is wrapped in a FlagProviderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class FlagProviderStub extends BinderBase implements FlagProvider {
   public static FlagProvider asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.flags.IFlagProvider");
         return (FlagProvider)(localInterface instanceof FlagProvider ? localInterface : new FlagProviderProxy(binder));
      }
   }
}
