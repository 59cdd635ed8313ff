package unnamed;

import android.content.Context;

/**
 * What get() returns depends on providerId. Id 0 gives the context's package name, and any other
 * id gives a new store of transport events.
 */
public final class ContextProvider implements ObjectProvider {
    public final int providerId;
    public final Provider2 contextProvider;

    public ContextProvider(Provider2 provider, int providerId) {
        this.providerId = providerId;
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        int i = this.providerId;
        Provider2 provider = this.contextProvider;
        switch (i) {
            case 0:
                String packageName = ((Context) provider.get()).getPackageName();
                // A null package name goes to Preconditions.throwNullPointer instead of being
                // handed to callers.
                if (packageName == null) {
                    Preconditions.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            default:
                return new EventStore(EventStoreConfig.DEFAULT);
        }
    }
}
