/*
 * Holds volatile state, namely a shared instance, fdCount and a closed flag, beside the
 * /proc/self/fd path.
 */
package unnamed;

import java.io.File;

public final class FileDescriptorCounter {

  public static final File FD_DIR = new File("/proc/self/fd");

  public static volatile FileDescriptorCounter instance;
  public volatile int fdCount;
  public volatile boolean closed;
}
