package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of activity_main: the root and the nav helper fragment's container. */
public final class ActivityMainBinding implements Result {
    public final ConstraintLayout root;
    public final View snackbarContainer;

    public ActivityMainBinding(ConstraintLayout root, View navHelperFragment) {
        this.root = root;
        this.snackbarContainer = navHelperFragment;
    }
}
