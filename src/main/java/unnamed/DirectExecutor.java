/*
 * Runs each task at once on the calling thread, with no queue and no thread hop.
 */
package unnamed;

import java.util.concurrent.Executor;

public enum DirectExecutor implements Executor {
   INSTANCE;

   public final void execute(Runnable command) {
      command.getClass();
      command.run();
   }

   public final String toString() {
      return "DirectExecutor";
   }
}
