/*
 * Creates FactoryThreads named glide-<prefix>-thread-<n>, numbered from 0 in creation order, and
 * gives each thread this factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

  public int threadCount;
    public final boolean daemon;
    public final String prefix;
  
  public NamedThreadFactory(String prefix, boolean daemon) {
    this.prefix = prefix;
    this.daemon = daemon;
  }
  
  @Override
  public synchronized Thread newThread(Runnable runnable) {
    FactoryThread thread = new FactoryThread(this, runnable, "glide-" + this.prefix + "-thread-" + this.threadCount);
    this.threadCount = this.threadCount + 1;
    return thread;
  }
}
