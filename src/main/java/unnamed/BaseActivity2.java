/*
 * Forwards each platform lifecycle callback to the fragment manager as a fragment state. Hosted
 * fragments move up through created, started and resumed, then back down on pause, stop and
 * destroy. Fragment state is saved and restored under FRAGMENTS_KEY, and the view model store is
 * cleared only when destruction is not part of a configuration change. Menus, menu items, back
 * presses and activity results go to the fragments, the back dispatcher or the result registry
 * first, and reach the platform defaults only when none of them handles them.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activity that hosts fragments: it drives its lifecycle registry and its fragment manager
 * from the platform callbacks, keeps the view model store, the back dispatcher and the result
 * registry.
 */
public abstract class BaseActivity2 extends ActivityHost2 implements LifecycleOwner, SavedStateOwner {
    public static final String FRAGMENTS_KEY = "android:support:fragments";
    public final LifecycleTracker lifecycleTracker = (LifecycleTracker) lifecycleRegistry;
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final BackDispatcher backDispatcher = new BackDispatcher(this);
    public final UiFragmentManager fragments = new UiFragmentManager(this, null);
    /**
     * Another name for fragments: both fields, and every getter below, hand out the one manager.
     */
    public final UiFragmentManager host = fragments;
    /** An executor that an activity of the app may set for its requests. */
    public java.util.concurrent.ExecutorService executor;

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    public final BackDispatcher getBackDispatcher() {
        return backDispatcher;
    }

    public final UiFragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public final UiFragmentManager getFragmentStackManager() {
        return fragments;
    }

    public final UiFragmentManager getFragmentStore() {
        return fragments;
    }

    public final UiFragmentManager getFragmentRegistry() {
        return fragments;
    }

    public final UiFragmentManager p() {
        return fragments;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restoring runs before the CREATED dispatch, so the restored fragments are the ones
            // that move to created.
            fragments.restoreAllState(bundle.getBundle(FRAGMENTS_KEY));
        }
        fragments.dispatchState(ScanFragmentBase.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the flag that onSaveInstanceState sets, because the activity is becoming visible
        // again before its fragments are started.
        fragments.stateSaved = false;
        fragments.dispatchState(ScanFragmentBase.STARTED);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        fragments.dispatchState(ScanFragmentBase.RESUMED);
    }

    @Override
    public void onPause() {
        // On the way down, fragments move before the platform call, which is the reverse of the
        // way up. Pause steps back to STARTED, and stop steps back to VIEW_CREATED.
        fragments.dispatchState(ScanFragmentBase.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        fragments.dispatchState(ScanFragmentBase.VIEW_CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        fragments.dispatchState(ScanFragmentBase.INITIALIZING);
        // A configuration-change destroy keeps the store, so view models survive a rotation and
        // are cleared only when the activity truly ends.
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBundle(FRAGMENTS_KEY, fragments.saveAllState());
        // Marked only after the bundle is written; onStart clears the mark again.
        fragments.stateSaved = true;
        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        boolean show = super.onCreateOptionsMenu(menu);
        for (ScanFragmentBase f : fragments.getFragments()) {
            // Hidden fragments and fragments without a menu are skipped. Any fragment that adds
            // items makes the menu show, even when the activity's own call returned false.
            if (f.hasOptionsMenu() && !f.hidden) {
                f.onCreateOptionsMenu(menu, getMenuInflater());
                show = true;
            }
        }
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The activity's own handling wins. After that, fragments are asked in manager order, and
        // the first one that returns true stops the search.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        for (ScanFragmentBase f : fragments.getFragments()) {
            if (f.hasOptionsMenu() && !f.hidden && f.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The platform default runs only when no callback of the back dispatcher took the press.
        if (!backDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result the registry claims by its request code goes no further; any other result
        // reaches the platform.
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
