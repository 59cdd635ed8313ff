package unnamed;

/** A screen that shares its scenario model through viewModel. */
public class ViewModelHost extends BaseFragment {
    public ViewModelWrapper viewModel;
}
