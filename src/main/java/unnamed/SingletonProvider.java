/*
 * Holds one shared LazyValue wrapping a ProviderImpl, and get returns its value cast to
 * ProviderImpl.
 */
package unnamed;

public final class SingletonProvider implements ValueProvider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final LazyValue provider;

    public SingletonProvider() {
        ProviderImpl impl = new ProviderImpl();
        provider = new LazyValue(impl);
    }

    @Override
    public final Object get() {
        return (ProviderImpl) this.provider.value;
    }
}
