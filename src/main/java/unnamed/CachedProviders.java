/*
 * Wraps a provider so its value is made once and then shared by all callers, using double-checked
 * locking on a volatile field.
 */
package unnamed;

/** Wraps a provider so that it makes its value once and then keeps giving the same one. */
public final class CachedProviders {
    private CachedProviders() {
    }

    public static Provider create(final Provider provider) {
        // A provider that is already cached is returned as is, not wrapped twice.
        if (provider instanceof Cached) {
            return provider;
        }
        return new Cached(provider);
    }

    static final class Cached implements Provider {
        private final Provider provider;
        private volatile Object instance;

        Cached(Provider provider) {
            this.provider = provider;
        }

        @Override
        public Object getNonNull() {
            Object result = instance;
            if (result == null) {
                synchronized (this) {
                    result = instance;
                    if (result == null) {
                        // A null result is not kept, so the next call asks the provider again.
                        instance = result = provider.getNonNull();
                    }
                }
            }
            return result;
        }
    }
}
