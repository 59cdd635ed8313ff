/*
 * A single Action type whose invoke() runs one of eleven unrelated tasks chosen by kind, casting
 * source to the type that task expects. Cases range from a device NFC check and view-binding
 * inflation to ViewModel lookup, lifecycle hookups, enqueuing a work continuation in one database
 * transaction, and, by default, cancelling system jobs before resetting and rescheduling work.
 * Nothing is shared between cases; the pairing of kind with a source type is fixed by whoever
 * constructs the instance, and a mismatch throws ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.ContextWrapper;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.work.impl.WorkDatabase;

import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class SwitchedSupplier implements Action {
    /**
     * Values 0 to 9 pick explicit branches, and every other value falls to the default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch chosen by kind.
     */
    public final Object source;

    public SwitchedSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                NfcManager nfcManager = ((EventLogger) source).context.getSystemService(NfcManager.class);
                NfcAdapter nfcAdapter;
                // Returns false rather than throwing when there is no NFC manager or no default
                // adapter; it returns true only if an adapter exists and is enabled.
                return nfcManager != null && (nfcAdapter = nfcManager.getDefaultAdapter()) != null && nfcAdapter.isEnabled();
            }
            case 1: {
                Context context = ((ScanManager) source).context;
                // Short-circuits, so BuildFlags.isEnabled() is only called when hasBlacklistFile
                // returns true.
                return GeneralUtils.hasBlacklistFile(context) && BuildFlags.isEnabled();
            }
            case 2: {
                // Inflated with no parent and not attached, so the root itself becomes the binding
                // root.
                View view = ((MainActivity) source).getLayoutInflater().inflate(R.layout.activity_main, null, false);
                // Remember which required child is being looked up so a missing one can be reported
                int missingId = R.id.container;
                // Children are checked in order; if logoIv is absent, missingId is logoIv and
                // nav_helper_fragment is never looked up.
                if ((FrameLayout) ViewFinder.findChildViewById(view, R.id.container) != null) {
                    missingId = R.id.logoIv;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.logoIv) != null) {
                        missingId = R.id.nav_helper_fragment;
                        FragmentContainerView navHelperFragment = (FragmentContainerView) ViewFinder.findChildViewById(view, R.id.nav_helper_fragment);
                        if (navHelperFragment != null) {
                            // The cast assumes the layout's root is a ConstraintLayout.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            return new ActivityMainBinding(layout, navHelperFragment);
                        }
                    }
                }
                // getResourceName turns the first absent id into its resource name for the
                // message.
                ErrorReporter.reportMissing("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 3: {
                ScreenFragment fragment = (ScreenFragment) source;
                Qualifier store = fragment.getViewModelStore();
                SavedStateFactory factory;
                // Without a host no factory can be made; otherwise the default factory is built on
                // first use and cached on the fragment.
                if (fragment.host != null) {
                    if (fragment.defaultFactory == null) {
                        Context applicationContext = fragment.requireContext().getApplicationContext();

                        Application application;
                        while (true) {
                            // Unwraps ContextWrapper layers until an Application appears; any
                            // context that is not a ContextWrapper ends the search with null. The
                            // Application check comes second because an Application is itself a
                            // ContextWrapper.
                            if (!(applicationContext instanceof ContextWrapper)) {
                                application = null;
                                break;
                            }

                            if (applicationContext instanceof Application) {
                                application = (Application) applicationContext;
                                break;
                            }

                            applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
                        }

                        // A null application is allowed and only triggers this debug log.
                        if (application == null && FragmentLogger.isLoggingEnabled(3)) {
                            Log.d("FragmentManager", "Could not find Application instance from Context " + fragment.requireContext().getApplicationContext() + ", you will need CreationExtras to use AndroidViewModel with the default ViewModelProvider.Factory");
                        }

                        fragment.defaultFactory = new SavedStateFactory(application, fragment, fragment.arguments);
                    }

                    factory = fragment.defaultFactory;
                } else {
                    // A detached fragment is reported, and lookup continues with a null factory.
                    DebugLogger.reportFailure("Can't access ViewModels from detached fragment");
                    factory = null;
                }

                CreationExtras extras = fragment.getDefaultViewModelCreationExtras();
                JsScope provider = new JsScope(store, factory, extras);
                KClassImpl modelClass = ReflectionFactoryHolder.getKClass(ScreenViewModel.class);
                String qualifiedName = modelClass.getQualifiedName();
                if (qualifiedName != null) {
                    // For example, the key becomes
                    // androidx.lifecycle.ViewModelProvider.DefaultKey:unnamed.ScreenViewModel;
                    // local or anonymous classes have no qualified name and take the error branch.
                    ScreenViewModel viewModel = (ScreenViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
                    return viewModel;
                } else {
                    DebugLogger.reportError("Local and anonymous classes can not be ViewModels");
                    return null;
                }
            }
            case 4:
                return HandleSupport.from((StateOwner) source);
            case 5: {
                LifecycleOwner owner = (SavedStateOwner) source;
                // Adds a StateObserver to the owner's lifecycle and returns the unit value, since
                // there is no result.
                owner.getLifecycle().addObserver(new StateObserver(0, owner));
                return KotlinUnit.INSTANCE;
            }
            case 6: {
                ScenarioFragment fragment = (ScenarioFragment) source;
                ScenarioViewModel viewModel = fragment.getScenarioViewModel();
                ViewModelSource viewModelSource = new ViewModelSource(viewModel);
                // Wraps the fragment's scenario view model twice, first in ViewModelSource and
                // then in ViewModelAdapter.
                return new ViewModelAdapter(viewModelSource);
            }
            case 7:
                return source;
            case 8:
                // The cast requires the wrapped value to be a String or null.
                return (String) ((ObjectWrapper) source).value;
            case 9: {
                ContinuationRequest continuation = (ContinuationRequest) source;
                ProcessingHandler processingHandler = continuation.workManager;
                HashSet ids = new HashSet();
                // Copies the ids so the scan and the later removeAll never alter continuation.ids.
                ids.addAll(continuation.ids);
                HashSet prerequisites = ContinuationRequest.prerequisitesFor(continuation);
                // The continuation has cycles when one of its own ids is among its prerequisites
                boolean hasCycles = true;
                // Each id is tested against prerequisites; a hit leaves the loop with hasCycles
                // still true, while exhausting the iterator empties the copy and clears the flag.
                Iterator iterator = ids.iterator();
                do {
                    if (!iterator.hasNext()) {
                        ids.removeAll(continuation.ids);
                        hasCycles = false;
                        break;
                    }
                } while (!prerequisites.contains((String) iterator.next()));

                if (!hasCycles) {
                    WorkDatabase workDatabase = processingHandler.workDatabase;
                    WorkConfiguration configuration = processingHandler.configuration;
                    // Insert and processing share one transaction: it is marked successful only if
                    // both finish, and endTransaction runs either way.
                    workDatabase.beginTransaction();

                    boolean needsScheduling;
                    try {
                        IntentHelper.insertWork(workDatabase, configuration, continuation);
                        needsScheduling = EnqueueRunner.process(continuation);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }

                    // Schedulers run only after the transaction has ended, and only when
                    // processing asked for it.
                    if (needsScheduling) {
                        SchedulerDispatch.schedule(configuration, processingHandler.workDatabase, processingHandler.schedulers);
                    }

                    return KotlinUnit.INSTANCE;
                } else {
                    // A cyclic continuation is reported with its description wrapped in
                    // parentheses, and nothing is written.
                    Assertions.failWithWrappedValue(continuation, "WorkContinuation has cycles (", ")");
                    return null;
                }
            }
            default: {
                ProcessingHandler processingHandler = (ProcessingHandler) source;
                WorkDatabase workDatabase = processingHandler.workDatabase;
                Context context = processingHandler.context;
                // On API 34 and above, every job in the JobScheduler from JobSchedulers.forContext
                // is cancelled first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    JobSchedulers.forContext(context).cancelAll();
                }

                JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                // Pending jobs are cancelled one by one by id; a null or empty list skips the
                // loop.
                ArrayList jobs = SystemJobs.getPendingJobs(context, jobScheduler);
                if (jobs != null && !jobs.isEmpty()) {
                    int size = jobs.size();
                    int i = 0;
                    while (i < size) {
                        Object job = jobs.get(i);
                        i++;
                        SystemJobs.cancelJob(jobScheduler, ((JobInfo) job).getId());
                    }
                }

                // Runs the DAO's shared reset statement in its own transaction; the transaction
                // ends before the statement is released, and release happens even if execution
                // throws.
                WorkSpecQueries queries = workDatabase.workSpecDao();
                WorkDatabase database = queries.database;
                database.assertNotSuspendingTransaction();
                SharedStatement statement = queries.resetStatement;
                CompiledStatement compiled = statement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        compiled.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(compiled);
                }

                // After jobs are cancelled and specs reset, work is handed back to the schedulers.
                SchedulerDispatch.schedule(processingHandler.configuration, workDatabase, processingHandler.schedulers);
                return KotlinUnit.INSTANCE;
            }
        }
    }
}
