package unnamed;

/** A fragment of the app's screens; nav hosts and the screens they show derive from it. */
public class BaseFragment extends BaseUiFragment {
    /** Fills the screen's list from the current results; screens with a list override it. */
    public void populateItems() {
    }

    /** Shows the current results; result screens override it. */
    public void showResults() {
    }
}
