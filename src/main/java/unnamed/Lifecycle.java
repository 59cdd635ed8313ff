package unnamed;

/** An owner whose saved state is tied to its lifecycle. */
public interface Lifecycle extends LifecycleOwner {
}
