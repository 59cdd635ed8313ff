/*
 * Keeps a list of added fragments and a wider list of active ones, runs queued transactions from
 * the main looper, and moves each active fragment one lifecycle step at a time toward its host's
 * state, capped by the parent fragment's state in nested managers. Transactions enter through
 * enqueue and are drained by setLoading. execute applies or undoes their operations, then calls
 * moveToState for every active fragment. Each attached fragment gets its own child manager, which
 * moveToState drives so children rise after their parent and fall before it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the fragments of one activity (or of one parent fragment), runs their transactions and
 * keeps each at the state of its host: created, view in its container, started, resumed.
 */
public abstract class FragmentManager extends FragmentManagerBase {
    public final BaseActivity2 activity;
    public final ScanFragmentBase parentFragment;
    /**
     * Fragments now part of the UI, in add order; lookups scan from the end so the newest match
     * wins.
     */
    public final ArrayList<ScanFragmentBase> added = new ArrayList<>();
    /**
     * Added fragments plus removed ones not yet detached; a fragment leaves this list only when
     * moveToState detaches it.
     */
    public final ArrayList<ScanFragmentBase> active = new ArrayList<>();
    /**
     * Queued transactions, run first-in first-out by setLoading.
     */
    public final ArrayList<FragmentTransaction> pending = new ArrayList<>();
    /**
     * Transactions committed with addToBackStack, newest last; a pop undoes the last one.
     */
    public final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    /**
     * Queued commits and popBackStack run through this handler as later messages on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Its child back stack gets the first chance at a back press; removeFragment clears it when
     * that fragment is removed.
     */
    public ScanFragmentBase primaryNavFragment;
    /**
     * Last state passed to dispatchState; targetState uses it as the ceiling for every added
     * fragment.
     */
    public int hostState = ScanFragmentBase.INITIALIZING;
    /**
     * While true, enqueue and commitNow throw unless state loss is allowed; update clears it.
     */
    public boolean stateSaved;
    /**
     * True while execute applies or undoes operations, so a nested setLoading reposts instead of
     * running one transaction inside another.
     */
    public boolean executing;
    /**
     * Keeps execCommit posted at most once for each batch of commits.
     */
    public boolean commitPosted;
    public final Runnable execCommit = () -> setLoading(true);

    public FragmentManager(BaseActivity2 activity, ScanFragmentBase parentFragment) {
        this.activity = activity;
        this.parentFragment = parentFragment;
    }

    /**
     * Searches added fragments newest first, then all active ones, so a fragment still being
     * removed can be found; returns null when no fragment uses that container id.
     */
    public final ScanFragmentBase findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            ScanFragmentBase f = added.get(i);
            if (f.containerId == id) {
                return f;
            }
        }
        for (ScanFragmentBase f : active) {
            if (f.containerId == id) {
                return f;
            }
        }
        return null;
    }

    /**
     * Searches in the same order as findFragmentById.
     */
    public final ScanFragmentBase findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            ScanFragmentBase f = added.get(i);
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        for (ScanFragmentBase f : active) {
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public final java.util.List<ScanFragmentBase> getFragments() {
        // Returns a copy, so the caller can iterate while transactions change the list.
        return new ArrayList<>(added);
    }

    public final int getBackStackEntryCount() {
        return backStack.size();
    }

    /** Notes that the state is no longer saved, so transactions may run again. */
    public final void update() {
        stateSaved = false;
    }

    public final boolean isStateSaved() {
        return stateSaved;
    }

    public final void enqueue(FragmentTransaction transaction, boolean allowStateLoss) {
        // For example, once state is saved, commit() throws here while commitAllowingStateLoss()
        // still queues the transaction.
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        pending.add(transaction);
        // Several commits made before the next main-loop message share one posted execCommit.
        if (!commitPosted) {
            commitPosted = true;
            handler.post(execCommit);
        }
    }

    /** Runs the pending transactions now; the argument allows state loss. */
    public final boolean setLoading(boolean allowStateLoss) {
        // Reached when a call comes from inside execute, such as a fragment callback: the queue
        // waits for a fresh post and the method returns false because nothing ran.
        if (executing) {
            if (!pending.isEmpty() && !commitPosted) {
                commitPosted = true;
                handler.post(execCommit);
            }
            return false;
        }
        commitPosted = false;
        // The posted callback is dropped because the queue is drained now; a later enqueue posts
        // again.
        handler.removeCallbacks(execCommit);
        boolean didWork = false;
        // Fragment callbacks during execute may queue more transactions; the loop keeps draining
        // until none are left.
        while (!pending.isEmpty()) {
            FragmentTransaction transaction = pending.remove(0);
            execute(transaction, false);
            didWork = true;
        }
        return didWork;
    }

    public final boolean executePendingTransactions() {
        return setLoading(true);
    }

    public final void execute(FragmentTransaction transaction, boolean pop) {
        executing = true;
        try {
            if (pop) {
                // A pop undoes operations in reverse order, so a replace followed by a hide is
                // unwound hide first.
                for (int i = transaction.ops.size() - 1; i >= 0; i--) {
                    transaction.ops.get(i).undo(this);
                }
            } else {
                for (FragmentTransaction.Op op : new ArrayList<>(transaction.ops)) {
                    op.apply(this);
                }
                // Only forward execution pushes onto the back stack; popBackStackImmediate has
                // already removed a transaction that is being popped.
                if (transaction.addToBackStack) {
                    backStack.add(transaction);
                }
            }
        } finally {
            // Cleared in finally, so a throwing operation does not leave every later setLoading
            // call reposting.
            executing = false;
        }
        // Operations only change flags and lists; the lifecycle work happens here. The loop walks
        // a copy because moveToState removes detached fragments from active.
        for (ScanFragmentBase f : new ArrayList<>(active)) {
            moveToState(f);
        }
    }

    /** Goes back once: in the primary navigation fragment first, else in this back stack. */
    public final boolean popBackStackImmediate() {
        // Runs queued transactions first, so the back stack includes every commit made so far.
        setLoading(true);
        ScanFragmentBase primary = primaryNavFragment;
        // If a nested fragment consumes the back press, handling stops here; only otherwise does
        // this manager pop its own last entry.
        if (primary != null && primary.isAdded() && primary.popChildBackStack()) {
            return true;
        }
        if (backStack.isEmpty()) {
            return false;
        }
        execute(backStack.remove(backStack.size() - 1), true);
        return true;
    }

    public final void popBackStack() {
        // The pop runs in a later main-loop message, and it still drains pending transactions
        // before popping.
        handler.post(this::popBackStackImmediate);
    }

    public final void addFragment(ScanFragmentBase f) {
        // Adding the same fragment twice is an error. A removed fragment that is still active may
        // be added again without a second active entry.
        if (added.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (!active.contains(f)) {
            active.add(f);
        }
        added.add(f);
        f.added = true;
        f.removing = false;
        f.fragmentManager = this;
    }

    public final void removeFragment(ScanFragmentBase f) {
        // The fragment stays in active. Its target state drops below INITIALIZING, so the next
        // moveToState tears it down and detaches it.
        added.remove(f);
        f.added = false;
        f.removing = true;
        if (primaryNavFragment == f) {
            primaryNavFragment = null;
        }
    }

    public final void dispatchState(int state) {
        hostState = state;
        // Pending transactions run here only once the host has started; before that they wait for
        // their posted callback.
        if (state >= ScanFragmentBase.STARTED) {
            setLoading(true);
        }
        // Walks a copy, because moveToState may remove fragments from active.
        for (ScanFragmentBase f : new ArrayList<>(active)) {
            moveToState(f);
        }
    }

    /** The state the fragment should be in now: its host's, or none once removed. */
    public final int targetState(ScanFragmentBase f) {
        // A removed fragment aims one below INITIALIZING, which moveToState treats as a signal to
        // detach.
        if (!f.added) {
            return ScanFragmentBase.INITIALIZING - 1;
        }
        int target = hostState;
        if (parentFragment != null) {
            // A nested fragment never passes its parent: a RESUMED host with the parent at STARTED
            // gives STARTED.
            target = Math.min(target, parentFragment.state);
        }
        return target;
    }

    public final void moveToState(ScanFragmentBase f) {
        int target = targetState(f);
        // Rises one state per pass, calling the fragment callback before the lifecycle event. For
        // example, going from INITIALIZING to a STARTED target takes three passes: create, view,
        // start.
        while (f.state < target) {
            switch (f.state) {
                case ScanFragmentBase.INITIALIZING:
                    // A fragment is attached on its first creation; one that already has a host
                    // keeps it.
                    if (f.host == null) {
                        attach(f);
                    }
                    f.onCreate(f.savedFragmentState);
                    f.state = ScanFragmentBase.CREATED;
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
                    break;
                case ScanFragmentBase.CREATED:
                    createView(f);
                    // Advances even when onCreateView returned no view; the later steps check
                    // viewLifecycle for null.
                    f.state = ScanFragmentBase.VIEW_CREATED;
                    break;
                case ScanFragmentBase.VIEW_CREATED:
                    f.onStart();
                    f.state = ScanFragmentBase.STARTED;
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
                    if (f.viewLifecycle != null) {
                        f.viewLifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
                    }
                    break;
                default:
                    f.onResume();
                    f.state = ScanFragmentBase.RESUMED;
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                    if (f.viewLifecycle != null) {
                        f.viewLifecycle.handleLifecycleEvent(LifecycleEvent.ON_RESUME);
                    }
                    break;
            }
            // Children are moved only after the parent has reached its new state.
            if (f.childManager != null) {
                f.childManager.dispatchState(f.state);
            }
        }
        // Falls one state per pass, sending lifecycle events before the fragment callback, the
        // reverse of the rise.
        while (f.state > target && f.state > ScanFragmentBase.INITIALIZING - 1) {
            if (f.childManager != null && f.state > ScanFragmentBase.INITIALIZING) {
                // Children are lowered before the parent leaves its state, so they never stay
                // above it.
                f.childManager.dispatchState(f.state - 1);
            }
            switch (f.state) {
                case ScanFragmentBase.RESUMED:
                    if (f.viewLifecycle != null) {
                        f.viewLifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                    }
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                    f.onPause();
                    f.state = ScanFragmentBase.STARTED;
                    break;
                case ScanFragmentBase.STARTED:
                    if (f.viewLifecycle != null) {
                        f.viewLifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    }
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    f.onStop();
                    f.state = ScanFragmentBase.VIEW_CREATED;
                    break;
                case ScanFragmentBase.VIEW_CREATED:
                    destroyView(f);
                    f.state = ScanFragmentBase.CREATED;
                    break;
                case ScanFragmentBase.CREATED:
                    f.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
                    f.onDestroy();
                    // During a configuration change the stored view models are kept rather than
                    // cleared.
                    if (f.viewModelStore != null && (activity == null || !activity.isChangingConfigurations())) {
                        f.viewModelStore.clear();
                    }
                    f.state = ScanFragmentBase.INITIALIZING;
                    break;
                default:
                    // Reached from INITIALIZING when the target is below it, that is after
                    // removal; the fragment is unlinked and leaves active.
                    f.onDetach();
                    f.host = null;
                    f.childManager = null;
                    f.fragmentManager = null;
                    active.remove(f);
                    f.state = ScanFragmentBase.INITIALIZING - 1;
                    break;
            }
        }
        // Resets the detached marker, so the same fragment can be added again and start from
        // creation.
        if (f.state < ScanFragmentBase.INITIALIZING) {
            f.state = ScanFragmentBase.INITIALIZING;
        }
    }

    private void attach(ScanFragmentBase f) {
        f.host = activity;
        f.fragmentManager = this;
        // A parent is recorded only when it is a BaseFragment; any other parent gives null.
        f.parent = parentFragment instanceof BaseFragment ? (BaseFragment) parentFragment : null;
        // Each attached fragment gets its own child manager with itself as parent, which is how
        // targetState caps nested fragments.
        f.childManager = new UiFragmentManager(activity, f);
        f.onAttach(activity);
    }

    private void createView(ScanFragmentBase f) {
        ViewGroup container = null;
        // Container id 0 means no container: a returned view is created but placed nowhere.
        if (f.containerId != 0) {
            View found = null;
            // A child manager looks only inside its parent's view; a top-level manager looks in
            // the activity.
            if (parentFragment != null && parentFragment.rootView != null) {
                found = parentFragment.rootView.findViewById(f.containerId);
            }
            if (found == null && parentFragment == null && activity != null) {
                found = activity.findViewById(f.containerId);
            }
            // This check also covers a missing view, since null fails instanceof.
            if (!(found instanceof ViewGroup)) {
                String name;
                try {
                    name = activity.getResources().getResourceName(f.containerId);
                } catch (RuntimeException e) {
                    name = "unknown";
                }
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " (" + name + ") for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.container = container;
        // The view lifecycle exists before onCreateView and is dropped if the fragment returns no
        // view, so a null viewLifecycle means the fragment has no view.
        f.viewLifecycle = new LifecycleRegistry(f);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = f.onCreateView(inflater, container, f.savedFragmentState);
        if (view == null) {
            f.viewLifecycle = null;
            return;
        }
        f.rootView = view;
        f.scanView = view;
        if (container != null) {
            // A view still inside another parent is detached first, because a view can have only
            // one parent.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view);
        }
        // Keeps a hide that was applied before the view existed.
        if (f.hidden) {
            view.setVisibility(View.GONE);
        }
        f.onViewCreated(view);
        f.viewLifecycle.handleLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    private void destroyView(ScanFragmentBase f) {
        if (f.viewLifecycle != null) {
            // ON_DESTROY is sent before onDestroyView, while the view is still in place.
            f.viewLifecycle.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
        }
        f.onDestroyView();
        if (f.container != null && f.rootView != null) {
            f.container.removeView(f.rootView);
        }
        f.container = null;
        f.rootView = null;
        f.scanView = null;
        f.viewLifecycle = null;
    }

    public final void showFragment(ScanFragmentBase f, boolean show) {
        // The flag is kept so that a view created later starts hidden.
        f.hidden = !show;
        if (f.rootView != null) {
            f.rootView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The added fragments as bundles: class, container, tag, arguments, state, hidden. */
    public final Bundle saveAllState() {
        // Runs pending transactions first, so the saved list reflects every commit.
        setLoading(true);
        ArrayList<Bundle> saved = new ArrayList<>();
        // Only added fragments are saved; removed ones still being torn down are not.
        for (ScanFragmentBase f : added) {
            Bundle entry = new Bundle();
            entry.putString("class", f.getClass().getName());
            entry.putInt("id", f.containerId);
            entry.putString("tag", f.tag);
            entry.putBundle("arguments", f.arguments);
            Bundle state = new Bundle();
            f.onSaveInstanceState(state);
            entry.putBundle("state", state);
            entry.putBoolean("hidden", f.hidden);
            saved.add(entry);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("added", saved);
        return bundle;
    }

    /** Adds new instances of the fragments that saveAllState kept. */
    public final void restoreAllState(Bundle bundle) {
        // A null bundle or a bundle without the saved list restores nothing.
        ArrayList<Bundle> saved = bundle != null ? bundle.getParcelableArrayList("added") : null;
        if (saved == null) {
            return;
        }
        for (Bundle entry : saved) {
            ScanFragmentBase f;
            try {
                // Needs a public no-argument constructor; a reflection failure becomes an
                // IllegalStateException.
                f = (ScanFragmentBase) Class.forName(entry.getString("class")).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + entry.getString("class"), e);
            }
            f.containerId = entry.getInt("id");
            f.tag = entry.getString("tag");
            f.arguments = entry.getBundle("arguments");
            // This state is passed to onCreate and onCreateView when the fragment is next moved
            // up.
            f.savedFragmentState = entry.getBundle("state");
            f.hidden = entry.getBoolean("hidden");
            // The fragment is added but not moved; its lifecycle begins with the next
            // dispatchState or executed transaction.
            addFragment(f);
        }
    }

    /** Saves the fragment's arguments and state so a new instance can start from them. */
    public final BundleParcelable saveFragmentState(ScanFragmentBase f) {
        if (f.fragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is not currently in the FragmentManager");
        }
        Bundle bundle = new Bundle();
        f.onSaveInstanceState(bundle);
        // Returns null when the fragment saved nothing.
        if (bundle.isEmpty()) {
            return null;
        }
        return new BundleParcelable(bundle);
    }

}
