package unnamed;

/** Work run for its value. */
public interface Executable {
    Object execute();
}
