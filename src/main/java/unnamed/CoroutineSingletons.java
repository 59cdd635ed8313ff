package unnamed;

/** Markers of the coroutine intrinsics; COROUTINE_SUSPENDED is returned by a call that suspended. */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
