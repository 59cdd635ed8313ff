// Stand-in for androidx.navigation.fragment.NavHostFragment: a fragment of the app's own kind
// (unnamed.BaseFragment) whose NavigationController shows the graph given in its arguments.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.BaseFragment;
import unnamed.NavigationController;

public class NavHostFragment extends BaseFragment {
    public static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";
    public static final String KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs";

    /** The controller, from onCreate on. */
    public NavigationController l0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library also restores the controller's saved back stack from savedInstanceState.
        // This stub ignores that bundle, so each onCreate starts the graph afresh.
        l0 = new NavigationController(this);
        Bundle args = getArguments();
        int graphId = args != null ? args.getInt(KEY_GRAPH_ID) : 0;
        if (graphId != 0) {
            l0.setGraph(graphId, args.getBundle(KEY_START_DESTINATION_ARGS));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(getId());
        return view;
    }

    @Override
    public boolean popChildBackStack() {
        return l0 != null && l0.popBackStack();
    }

    public final NavigationController getNavController() {
        if (l0 == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return l0;
    }
}
