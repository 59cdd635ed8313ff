package unnamed;

/** Receives the lifecycle events of the whole process. */
public interface LifecycleDispatcher {
    void handleEvent(LifecycleEvent event);
}
