/*
 * Provider that refuses to hand out null: getNonNull returns the wrapped provider's result, cast
 * to AppUpdateInfoRequester, and raises an error through Preconditions when it is null.
 */
package unnamed;

public final class NonNullProvider implements Provider {

  public final Provider provider;

  /**
   * Wires a chain of cached factories over one shared ModuleHolder and wraps the last one in
   * another NonNullProvider, so the result is null-checked both by that inner wrapper and by this
   * instance.
   */
  public NonNullProvider(SourceModule sourceModule) {
    ModuleHolder moduleHolder = new ModuleHolder(sourceModule);
    Provider provider1 = CachedProviders.create(new FactoryWrapper(moduleHolder, 1));
    Provider provider2 =
        CachedProviders.create(new Input(21, moduleHolder, provider1));
    Provider provider3 = CachedProviders.create(new FactoryWrapper(moduleHolder, 0));
    Provider provider4 =
        CachedProviders.create(
            new CombinedFactory(provider2, provider3, moduleHolder, 7));
    this.provider = CachedProviders.create(new NonNullProvider(provider4));
  }

  public NonNullProvider(Provider provider) {
    this.provider = provider;
  }

  @Override
  public Object getNonNull() {
    AppUpdateInfoRequester appUpdateInfoRequester = (AppUpdateInfoRequester) provider.getNonNull();
    if (appUpdateInfoRequester != null) {
      return appUpdateInfoRequester;
    }
    Preconditions.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
    return null;
  }
}
