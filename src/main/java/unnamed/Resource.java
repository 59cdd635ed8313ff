package unnamed;

/** A loaded resource, such as a bitmap. */
public interface Resource {
    Object get();
}
