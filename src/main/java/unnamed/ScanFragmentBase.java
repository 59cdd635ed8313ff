/*
 * Holds a fragment's lifecycle state, its attachment to a host activity and fragment managers, and
 * its view. Accessors read those fields directly, while the require forms, getParentManager,
 * getChildManager and resolveView throw IllegalStateException when their field is null. View
 * models come from a store made on first use and from default creation extras built from the
 * host's application, this fragment and its arguments. The lifecycle callbacks are empty hooks for
 * subclasses to override.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's fragment: a piece of a screen with its own lifecycle and view, added to an activity's
 * container by a FragmentManager and moved by it through the states below.
 */
public class ScanFragmentBase implements LifecycleOwner, SavedStateOwner, ViewModelOwner {
    /**
     * The states are ordered ints so progress is checked by comparison, as isResumed does with
     * state >= RESUMED and initCreate with hostState < CREATED.
     */
    public static final int INITIALIZING = 0;
    public static final int CREATED = 1;
    public static final int VIEW_CREATED = 2;
    public static final int STARTED = 3;
    public static final int RESUMED = 4;

    public int state = INITIALIZING;
    public Bundle arguments;
    public Bundle savedFragmentState;
    public FragmentManager fragmentManager;
    public FragmentManager childManager;
    /**
     * The host activity doubles as the Context; null means detached, so getContext returns null
     * while requireContext throws.
     */
    public BaseActivity2 host;
    public BaseFragment parent;
    public int containerId;
    public String tag;
    public ViewGroup container;
    public View rootView;
    public View scanView;
    /**
     * added alone is not enough for isAdded, which also needs a host.
     */
    public boolean added;
    public boolean hidden;
    public boolean removing;
    public boolean destroyed;
    /** Set by each lifecycle callback of this class, so a subclass can tell it called through. */
    public boolean called;
    /**
     * Final and made with the fragment, unlike viewLifecycle, which getViewLifecycleOwner requires
     * to be non-null.
     */
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    public LifecycleRegistry viewLifecycle;
    /**
     * Made on the first getViewModelStore call and then reused, so repeat calls return the same
     * store.
     */
    public Qualifier viewModelStore;
    public SavedStateFactory defaultFactory;

    public void setArguments(Bundle bundle) {
        // Once the owning manager has saved state, arguments can no longer change; with no manager
        // yet, any bundle, including null, is accepted.
        if (fragmentManager != null && fragmentManager.stateSaved) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        this.arguments = bundle;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    /** The lifecycle of the fragment's view, from onViewCreated to onDestroyView. */
    public final LifecycleOwner getViewLifecycleOwner() {
        // Read once into a local so the returned owner keeps this registry even if viewLifecycle
        // is later replaced or cleared.
        final LifecycleRegistry registry = viewLifecycle;
        if (registry == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        // The lambda serves as the LifecycleOwner, returning the captured registry from its one
        // method.
        return () -> registry;
    }

    public Qualifier getViewModelStore() {
        // A detached fragment gets no store, even one already made.
        if (fragmentManager == null) {
            throw new IllegalStateException("Can't access ViewModels from detached fragment");
        }
        if (viewModelStore == null) {
            viewModelStore = new Qualifier();
        }
        return viewModelStore;
    }

    public final Qualifier getQualifier() {
        return getViewModelStore();
    }

    public CreationExtras getDefaultViewModelCreationExtras() {
        // Built fresh on each call: the host's application only when attached, this fragment
        // always, the arguments only when set; a detached fragment with no arguments gets just
        // OWNER_KEY.
        CreationExtras extras = new CreationExtras();
        if (host != null) {
            extras.put(CreationExtras.APPLICATION_KEY, host.getApplication());
        }
        extras.put(CreationExtras.OWNER_KEY, this);
        if (arguments != null) {
            extras.put(CreationExtras.DEFAULT_ARGS_KEY, arguments);
        }
        return extras;
    }

    public final CreationExtras getExtras() {
        return getDefaultViewModelCreationExtras();
    }

    public final BaseActivity2 h() {
        return host;
    }

    public final BaseActivity2 getActivity() {
        return host;
    }

    public final BaseActivity2 requireHostActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final BaseActivity2 getHostActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    public final Context getHostContext() {
        return requireContext();
    }

    /** The base part of onCreate: the child fragments are created with this one. */
    public final void initCreate() {
        called = true;
        // Moves the child manager up to CREATED only when it is still below it, so a second call
        // dispatches nothing.
        if (childManager != null && childManager.hostState < CREATED) {
            childManager.dispatchState(CREATED);
        }
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final Context getThemeContext() {
        return requireContext();
    }

    public boolean isShowing() {
        return isVisible();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final Resources o() {
        return getResources();
    }

    public final String getString(int id) {
        return getResources().getString(id);
    }

    public final String getString(int id, Object... args) {
        return getResources().getString(id, args);
    }

    public final LayoutInflater getLayoutInflater() {
        // Uses the host as context, so it throws while detached.
        return LayoutInflater.from(requireContext());
    }

    public final FragmentManager getParentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    public final FragmentManager getChildManager() {
        if (childManager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return childManager;
    }

    public final View getView() {
        return rootView;
    }

    public final View resolveView() {
        if (rootView == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return rootView;
    }

    public final String getTag() {
        return tag;
    }

    public final int getId() {
        return containerId;
    }

    public final boolean isAdded() {
        return host != null && added;
    }

    public final boolean t() {
        return isAdded();
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean u() {
        return hidden;
    }

    public final boolean isVisible() {
        // Visible needs all of: attached and added, not hidden, a view, that view attached to a
        // window (non-null token) and View.VISIBLE; an INVISIBLE or GONE view returns false.
        return isAdded() && !hidden && rootView != null && rootView.getWindowToken() != null && rootView.getVisibility() == View.VISIBLE;
    }

    public final boolean isResumed() {
        // RESUMED is the highest constant, so among them this holds only for RESUMED.
        return state >= RESUMED;
    }

    public void startActivity(android.content.Intent intent) {
        requireContext().startActivity(intent);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Goes back once inside this fragment; false when it has nothing to go back to. */
    public boolean popChildBackStack() {
        return childManager != null && childManager.popBackStackImmediate();
    }

    public boolean hasOptionsMenu() {
        return false;
    }

    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return false;
    }

    @Override
    public String toString() {
        // Prints the simple class name and identity hash in hex, plus the tag when present, e.g.
        // ScanFragmentBase{1b6d3586 tag=scan}.
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this)) + (tag != null ? " tag=" + tag : "") + "}";
    }
}
