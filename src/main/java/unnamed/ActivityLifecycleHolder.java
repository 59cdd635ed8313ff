package unnamed;

/** Follows a lifecycle for a screen: state is where the screen stands (0 before it resumed). */
public final class ActivityLifecycleHolder implements LifecycleObserver {
    public int state;
    public Object registry;

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
    }
}
