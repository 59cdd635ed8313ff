package unnamed;

/** A scenario model as a source of a screen's state. */
public final class ViewModelSource {
    public final ScenarioViewModel viewModel;

    public ViewModelSource(ScenarioViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
