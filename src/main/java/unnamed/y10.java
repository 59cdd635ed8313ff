package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** The default dispatcher of kotlinx, for the scopes that the Kotlin files build. */
public final class y10 {
    public static final CoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getDefault();

    private y10() {}
}
