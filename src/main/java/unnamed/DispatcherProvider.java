package unnamed;

/** The dispatchers that the view models run their work on. */
public final class DispatcherProvider {
    /** Blocking work: files, network, the reader SDK. */
    public static final CoroutineDispatcher background = DefaultDispatchers.IO;

    private DispatcherProvider() {}
}
