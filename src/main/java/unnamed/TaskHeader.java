package unnamed;

/** The header of a task record. */
public final class TaskHeader {
}
