package unnamed;

/** A unit of work run by a queue; execute returns its result. */
public interface Task {
    Object execute();
}
