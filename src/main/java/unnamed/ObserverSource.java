package unnamed;

/** A lifecycle observer whose annotated methods are found and called by reflection. */
public interface ObserverSource extends LifecycleAware {
}
