package unnamed;

/** A view model that its owner's store keeps under the default key; FACTORY creates it. */
public final class ViewModelLike extends BaseViewModel {
    public static final ViewModelFactory FACTORY = new ViewModelFactory(null);
}
