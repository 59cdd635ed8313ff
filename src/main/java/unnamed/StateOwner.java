package unnamed;

/** An owner of a view model store. */
public interface StateOwner {
    Qualifier getViewModelStore();
}
