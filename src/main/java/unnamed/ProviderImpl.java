package unnamed;

/** The single instance that {@link SingletonProvider} holds and gives out. */
public final class ProviderImpl {
}
