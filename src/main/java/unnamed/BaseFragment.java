package unnamed;

import android.view.View;

/** A fragment of the app's screens; nav hosts and the screens they show derive from it. */
public class BaseFragment extends BaseUiFragment {
    /** Fills the screen's list from the current results; screens with a list override it. */
    public void populateItems() {
    }

    /** Shows the current results; result screens override it. */
    public void showResults() {
    }

    /** A result screen shows the current results once its views exist. */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        showResults();
    }
}
