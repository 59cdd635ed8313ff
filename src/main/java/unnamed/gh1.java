package unnamed;

/** A decoded image resource. */
public interface gh1 {
    Object get();
}
