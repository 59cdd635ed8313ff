package unnamed;

/** A test of a value. */
public interface nn {
    boolean c(Object value);
}
