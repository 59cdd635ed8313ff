package unnamed;

/** A lifecycle observer that gets every event. */
public interface LifecycleEventObserver extends LifecycleObserver {
}
