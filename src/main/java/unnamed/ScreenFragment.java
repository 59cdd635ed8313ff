package unnamed;

/** A screen whose view model comes from its own store with the default factory. */
public class ScreenFragment extends BaseFragment {
}
