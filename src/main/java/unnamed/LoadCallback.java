/*
 * One-argument callback that marks the shared StateHolder as loaded. It then passes the result to
 * the owner's onLoad, together with the captured loader, the bundle and DefaultVersion.DEFAULT.
 */
package unnamed;

import android.os.Bundle;

public final class LoadCallback extends Lambda implements Function1 {
   public final StateHolder $state;
   public final LoaderCallback this$0;
   public final LoaderType $loader;
   public final Bundle $bundle;

   public LoadCallback(StateHolder state, LoaderCallback owner, LoaderType loader, Bundle bundle) {
      super(1);
      this.$state = state;
      this.this$0 = owner;
      this.$loader = loader;
      this.$bundle = bundle;
   }

   public final void invoke(LoadResult result) {
      // getClass() only forces a NullPointerException on a null result.
      result.getClass();
      this.$state.loaded = true;
      this.this$0.onLoad(this.$loader, this.$bundle, result, DefaultVersion.DEFAULT);
   }

   @Override
   public final Object invoke(Object result) {
      this.invoke((LoadResult)result);
      return KotlinUnit.INSTANCE;
   }
}
