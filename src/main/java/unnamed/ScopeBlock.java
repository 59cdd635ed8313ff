package unnamed;

/** A block run in a coroutine scope: invoke(scope, completion). */
public interface ScopeBlock extends SuspendFunction2 {
}
