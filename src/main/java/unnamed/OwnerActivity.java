/*
 * Lazily creates and keeps the view model store and the default saved-state factory, and builds
 * new creation extras on each call; each final method forwards to one of these three.
 */
package unnamed;

/** The activity that owns fragments and keeps their shared view models. */
public abstract class OwnerActivity extends LifecycleActivity {
    public ModelStore viewModelStore;
    public SavedStateFactory defaultFactory;

    public ModelStore getViewModelStore() {
        // Created on the first call and reused afterwards, so view models stay in one store.
        if (viewModelStore == null) {
            viewModelStore = new ModelStore();
        }
        return viewModelStore;
    }

    public final ModelStore getModelStore() {
        return getViewModelStore();
    }

    public SavedStateFactory getDefaultViewModelProviderFactory() {
        if (defaultFactory == null) {
            // The intent's extras become the factory's default arguments; with no intent or no
            // extras it gets null.
            defaultFactory = new SavedStateFactory(getApplication(), this, getIntent() != null ? getIntent().getExtras() : null);
        }
        return defaultFactory;
    }

    public final SavedStateFactory getModelFactory() {
        return getDefaultViewModelProviderFactory();
    }

    public ModelExtras getDefaultViewModelCreationExtras() {
        // A new map on each call; the default-arguments key is added only when the intent has
        // extras.
        ModelExtras extras = new ModelExtras();
        extras.put(CreationExtras.APPLICATION_KEY, getApplication());
        extras.put(CreationExtras.OWNER_KEY, this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras.put(CreationExtras.DEFAULT_ARGS_KEY, getIntent().getExtras());
        }
        return extras;
    }

    public final ModelExtras getDefaultModelExtras() {
        return getDefaultViewModelCreationExtras();
    }

    public final ModelExtras getModelExtras() {
        return getDefaultViewModelCreationExtras();
    }
}
