package unnamed;

/** Load data whose value can be had directly, such as a resource's drawable. */
public interface ResourceFuture {
    Object get();
}
