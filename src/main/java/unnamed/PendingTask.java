package unnamed;

/** Work that waits to run. */
public interface PendingTask extends Runnable {
}
