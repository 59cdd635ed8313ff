/*
 * Forwards coroutine dispatches to the scheduler of DispatcherHolder.DEFAULT with
 * ConfigHolder.DEFAULT_CONFIG. dispatch and dispatchYield differ only in the final flag, false
 * versus true.
 */
package unnamed;

public final class DispatcherBridge extends CoroutineDispatcher {
   public static final DispatcherBridge INSTANCE = new DispatcherBridge();

   @Override
   public final void dispatch(ParentContext context, Runnable block) {
      DispatcherHolder holder = DispatcherHolder.DEFAULT;
      RequestConfig config = ConfigHolder.DEFAULT_CONFIG;
      holder.scheduler.dispatch(block, config, false);
   }

   @Override
   public final void dispatchYield(ParentContext context, Runnable block) {
      DispatcherHolder holder = DispatcherHolder.DEFAULT;
      RequestConfig config = ConfigHolder.DEFAULT_CONFIG;
      holder.scheduler.dispatch(block, config, true);
   }
}
