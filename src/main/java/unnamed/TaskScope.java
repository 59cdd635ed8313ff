package unnamed;

/** The scope that page tasks are launched in. */
public interface TaskScope extends CoroutineScope {
}
