/*
 * Hosts the main screen. onCreate sets the binding's root as the content view, then fills the
 * container with either an onboarding fragment or a navigation host, depending on the database
 * state and the view model's init state. Navigation state saved under "navigation_state" comes
 * back into navState and seeds the host that showNavHost builds. The requester from getNavHolder
 * has lifecycleCallback in its listener registry from onResume until onPause. Its update info
 * results are delivered on the main dispatcher, and showUpdateSnackbar offers a restart action for
 * status 11.
 */
package com.ralnevio.documentreader.demo.presentation.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.WeakHashMap;

import unnamed.GeneralUtils;
import unnamed.OnboardingFragment;
import unnamed.OnboardingEvent;
import unnamed.FragmentStackManager;
import unnamed.DbReady;
import unnamed.MainViewModel;
import unnamed.CoroutineConfig;
import unnamed.ThemeHelper;
import unnamed.BaseActivity;
import unnamed.UpdateInfoTask;
import unnamed.FragmentTransactionRecord;
import unnamed.ResultUnit;
import unnamed.DebugLogger;
import unnamed.ReaderUtils;
import unnamed.RemoteSettingsSync;
import unnamed.BundleParcelable;
import unnamed.ScanFragmentBase;
import unnamed.ResultContract;
import unnamed.DelegatingCallback;
import unnamed.LazyHolder;
import unnamed.ViewCompatListener;
import unnamed.ClickHandler;
import unnamed.ActivityCallback;
import unnamed.ObservableEvent;
import unnamed.ResultLauncher;
import unnamed.LifecycleCallback;
import unnamed.CoroutineDispatchers;
import unnamed.NavControllerListener;
import unnamed.NavigationController;
import unnamed.LazyMode;
import unnamed.DialogFactory;
import unnamed.SwitchedSupplier;
import unnamed.MainActivityCoroutine;
import unnamed.CallbackAdapter;
import unnamed.LazyInitializer;
import unnamed.ViewSupport;
import unnamed.ActionIntents;
import unnamed.SnackbarPopup;
import unnamed.ResumeCallback;
import unnamed.AppUpdateInfoRequester;
import unnamed.SnackbarActionListener;
import unnamed.ActivityMainBinding;
import unnamed.InsetsListener;

public final class MainActivity extends BaseActivity {
    /**
     * Holds the ActivityMainBinding whose root becomes the content view and whose views get inset
     * listeners.
     */
    @NonNull
    public final ResultUnit binding$delegate = new ResultUnit(new SwitchedSupplier(2, this));

    /**
     * Created on the first getViewModel call; every read shown comes from lifecycle methods.
     */
    @NonNull
    public final LazyHolder viewModel$delegate = DialogFactory.lazy(
            LazyMode.NONE,
            new LazyInitializer(this, 1)
    );

    /**
     * Created once on first access in SYNCHRONIZED mode; onPause and onResume also lock on the
     * returned requester while they change its listener registry.
     */
    @NonNull
    public final LazyHolder navHolder$delegate = DialogFactory.lazy(
            LazyMode.SYNCHRONIZED,
            new LazyInitializer(this, 0)
    );

    /**
     * Registered as a field initializer, so it exists before onCreate runs; the incrementing
     * request code makes the key unique per registration.
     */
    @NonNull
    public final ResultLauncher resultLauncher = resultRegistry.register(
            "activity_rq#" + nextLocalRequestCode.getAndIncrement(),
            this,
            new ResultContract(3),
            new ActivityCallback(this)
    );

    /**
     * Restored in onCreate, used to seed the next host fragment, and written back by
     * onSaveInstanceState when the container holds no host.
     */
    @Nullable
    public BundleParcelable navState;

    @NonNull
    public final LifecycleCallback lifecycleCallback = new LifecycleCallback(this);

    public ActionIntents updateInfo;

    public static final int ZERO = 0;

    public final AppUpdateInfoRequester getNavHolder() {
        return (AppUpdateInfoRequester) navHolder$delegate.getValue();
    }

    /**
     * Alias of getNavHolder; both return the same lazily created requester.
     */
    public final AppUpdateInfoRequester getUpdateManager() {
        return getNavHolder();
    }

    public final ResultLauncher getUpdateLauncher() {
        return resultLauncher;
    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) viewModel$delegate.getValue();
    }

    /**
     * Replaces the container's content with a NavHostFragment for main_graph and makes it the
     * primary navigation fragment.
     */
    public final void showNavHost() {
        Bundle bundle = new Bundle();
        bundle.putInt("android-support-nav:fragment:graphId", R.navigation.main_graph);
        ScanFragmentBase navHost = new NavHostFragment();
        navHost.setArguments(bundle);
        BundleParcelable state = navState;
        // A new fragment has no manager yet, so its saved state can still be set; with a null
        // navState the host starts without saved state.
        if (navHost.fragmentManager == null) {
            navHost.savedFragmentState = state != null ? state.bundle : null;
            FragmentStackManager fm = getFragmentStackManager();
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(fm);
            transaction.replace(R.id.container, navHost, null);
            transaction.setPrimaryNavigation(navHost);
            transaction.commit();
        } else {
            DebugLogger.fail("Fragment already added");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any view inflation.
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        // On a recreation, navState is read back from the key that onSaveInstanceState writes; on
        // a fresh start it is cleared.
        if (savedInstanceState != null) {
            navState = (BundleParcelable) ReaderUtils.getParcelable(
                    savedInstanceState,
                    "navigation_state",
                    BundleParcelable.class
            );
        } else {
            navState = null;
        }
        ConstraintLayout root = ((ActivityMainBinding)binding$delegate.getValue()).root;
        setContentView((View)root);
        MainViewModel mainVm = getViewModel();
        // Onboarding is shown unless the database is ready and init has completed.
        // commitNow puts it in the container at once.
        if (!(mainVm.repository.readerManager.getDatabaseState().store.current() instanceof DbReady &&
                CoroutineConfig.isCompleted(mainVm.initState))) {
            OnboardingFragment onboardingFragment = new OnboardingFragment();
            onboardingFragment.callback = this;
            FragmentStackManager fm = getFragmentStackManager();
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(fm);
            transaction.replace(R.id.container, onboardingFragment, null);
            transaction.commitNow();
        } else if (savedInstanceState == null) {
            showNavHost();
        }

        MainViewModel mainVm2 = getViewModel();
        SharedPreferences prefs = mainVm2.preferences;
        // showDemo defaults to true, so the first launch posts the onboarding event once and
        // writes the flag as false; every later launch calls continueStartup instead.
        if (prefs.getBoolean("showDemo", true)) {
            mainVm2.events.setValue(OnboardingEvent.SHOW_ONBOARDING);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("showDemo", false);
            editor.apply();
        } else {
            mainVm2.continueStartup();
        }

        // The controller is read from the fragment at nav_helper_fragment, which is separate from
        // the container host that showNavHost builds.
        ScanFragmentBase helperFragment = getFragmentStackManager().findFragmentById(R.id.nav_helper_fragment);
        NavigationController navController = ((NavHostFragment)helperFragment).l0;
        if (navController != null) {

            // View model events, including a SHOW_ONBOARDING posted above, go to a handler bound
            // to this controller, observed with the activity as owner.
            ObservableEvent uiState = getViewModel().events;
            NavControllerListener handler =
                    new NavControllerListener(this, navController, 0);
            uiState.observe(this, new CallbackAdapter(handler, 0));

            // Update info is requested here and again on each onResume; each result reaches its
            // callback on the main dispatcher.
            UpdateInfoTask updateTask = getNavHolder().getAppUpdateInfo();
            ActivityCallback activityCallback = new ActivityCallback(this);
            updateTask.addOnSuccessListener(CoroutineDispatchers.MAIN, activityCallback);
            // The remote settings are fetched, then merged into the preferences by their version.
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnSuccessListener(CoroutineDispatchers.MAIN,
                    activated -> RemoteSettingsSync.applyRemoteSettings(prefs));

            // Starts a MainActivityCoroutine in the scope that CoroutineConfig derives from this
            // activity.
            GeneralUtils.launchAsync(
                    CoroutineConfig.lifecycleScope(this),
                    null,
                    null,
                    new MainActivityCoroutine(this, null, 1),
                    3);
        } else {
            // Without a controller, none of the event, update or remote settings wiring above is
            // set up.
            DebugLogger.fail("NavController is not available before onCreate()");
        }
    }

    @Override
    public final void onPause() {
        // Unregisters under the requester's lock, as onResume registers, so the callback listens
        // only while the activity is resumed.
        AppUpdateInfoRequester requester = getNavHolder();
        LifecycleCallback callback = lifecycleCallback;
        synchronized (requester) {
            requester.listenerRegistry.unregister(callback);
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUpdateInfoRequester requester = getNavHolder();
        LifecycleCallback callback = lifecycleCallback;
        synchronized (requester) {
            requester.listenerRegistry.register(callback);
        }
        // Each resume requests fresh update info; the result passes through a DelegatingCallback
        // to ResumeCallback on the main dispatcher.
        UpdateInfoTask updateTask = getNavHolder().getAppUpdateInfo();
        ResumeCallback resumeHandler = new ResumeCallback(2, this);
        DelegatingCallback consumer = new DelegatingCallback(17, resumeHandler);
        updateTask.addOnSuccessListener(CoroutineDispatchers.MAIN, consumer);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The container may hold the onboarding fragment instead of a host; in that case no state
        // is saved from it.
        ScanFragmentBase hostFragment = getFragmentStackManager().findFragmentById(R.id.container);
        NavHostFragment navHostFragment = hostFragment instanceof NavHostFragment ?
                (NavHostFragment) hostFragment : null;
        BundleParcelable state = null;
        if (navHostFragment != null) {
            state = getFragmentStackManager().saveFragmentState(navHostFragment);
        }
        // Falling back to navState keeps host state across a recreation that happens while no host
        // is shown, such as a rotation during onboarding.
        if (state == null) {
            state = navState;
        }
        if (state != null) {
            outState.putParcelable("navigation_state", state);
        }
    }

    @Override
    public final void applyWindowInsets() {
        // The root and the snackbar container each get their own inset listener.
        ConstraintLayout root = ((ActivityMainBinding)binding$delegate.getValue()).root;
        InsetsListener listener = new InsetsListener(11);
        WeakHashMap tags = ViewSupport.viewMap;
        ViewCompatListener.setOnApplyWindowInsetsListener(root, listener);
        View snackbar = ((ActivityMainBinding)binding$delegate.getValue()).snackbarContainer;
        ViewCompatListener.setOnApplyWindowInsetsListener(snackbar, new InsetsListener(12));
    }

    public final void showUpdateSnackbar(int updateType) {
        // Only status 11 (update downloaded) offers a restart
        if (updateType != 11) {
            return;
        }
        View rootView = getWindow().getDecorView().getRootView();
        int[] buttonStyleAttrs = SnackbarPopup.BUTTON_STYLE_ATTRS;
        SnackbarPopup snackbar = SnackbarPopup.make(rootView, rootView.getResources().getText(R.string.strUpdateDownloaded), -2);
        ViewGroup root = snackbar.view;
        String action = getString(R.string.ui_Restart);
        ClickHandler clickHandler = new ClickHandler(5, this);
        // The action button sits in the first child of the snackbar's view. A non-empty action
        // text shows the button and wires it to clickHandler; otherwise the button is hidden and
        // its listener cleared.
        Button button = ((SnackbarContentLayout)root.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty(action)) {
            snackbar.hasAction = true;
            button.setVisibility(View.VISIBLE);
            button.setText(action);
            button.setOnClickListener(new SnackbarActionListener(11, snackbar, clickHandler));
        } else {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
            snackbar.hasAction = false;
        }
        int color = getResources().getColor(android.R.color.white);
        ((SnackbarContentLayout)root.getChildAt(0)).getActionView().setTextColor(color);
        snackbar.show();
    }
}
