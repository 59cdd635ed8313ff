package unnamed;

/** A decoded image resource. */
public interface ImageResource {
    Object get();
}
