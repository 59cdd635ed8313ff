package unnamed;

/**
 * The lifecycle of the whole app: counts started and resumed activities; the delayed pause task
 * sends ON_PAUSE and ON_STOP once none is left.
 */
public final class AppLifecycleTracker {
    public LifecycleDispatcher registry;
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;
}
