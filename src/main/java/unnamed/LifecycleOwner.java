package unnamed;

/** An activity, fragment or service whose lifecycle observers can follow. */
public interface LifecycleOwner extends LifecycleHost {
}
