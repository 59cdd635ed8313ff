package unnamed;

/** The saved state handles of a view model store owner, kept in its store. */
public final class HandleSupport {
    private static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

    private HandleSupport() {
    }

    public static HandlesViewModel from(StateOwner owner) {
        Qualifier store = owner.getViewModelStore();
        Object viewModel = store.get(KEY);
        if (!(viewModel instanceof HandlesViewModel)) {
            viewModel = new HandlesViewModel();
            store.put(KEY, viewModel);
        }
        return (HandlesViewModel) viewModel;
    }
}
