/*
 * Supplies a Random by reading it from a RandomThreadLocal holder and casting it.
 */
package unnamed;

import java.util.Random;

public final class ThreadLocalRandomSource extends PlatformHelper {
   public final RandomThreadLocal randomHolder = new RandomThreadLocal(0);

   @Override
   public final Random getRandom() {
      Object value = this.randomHolder.get();
      return (Random)value;
   }
}
