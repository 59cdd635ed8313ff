package unnamed;

/** A scope that can be cancelled through the job in its context. */
public interface CoroutineScopeHandle extends CoroutineScope {
}
