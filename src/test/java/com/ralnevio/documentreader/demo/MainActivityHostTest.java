/*
 * Tests MainActivity with its fragment host, navigation, view models and back dispatcher under
 * Robolectric, starting every activity through startMainActivity, which MainMenuJobTest also
 * calls. That helper closes any reader session still open in the process and points the
 * "descriptionUrl" setting at a local HTTP server that answers 404. It then waits until the init
 * job has completed and a NavHostFragment sits in the container. Posted work, such as an
 * asynchronous commit, a navigation or the init's end, only runs when a test drains the main
 * looper with idle(), so assertions placed before and after idle() separate queued work from
 * finished work.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.BackCallback;
import unnamed.FragmentTransactionRecord;
import unnamed.JobSupport;
import unnamed.MainViewModel;
import unnamed.NavigationController;
import unnamed.ScanFragmentBase;
import unnamed.ScenarioViewModel;

/** The app's fragment host, navigation, view models and back handling, as MainActivity uses them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityHostTest {
    /**
     * Runs the tasks now queued on the main looper; without it, commits and navigations stay
     * pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * MainActivity once the reader's start has ended, as a user meets it: the database server (one of the test's own,
     * named by the "descriptionUrl" setting) has none, the start ends, and the app puts its nav host in the container.
     */
    static ActivityController<MainActivity> startMainActivity() throws Exception {
        // Port 0 lets the system pick a free port on loopback, so parallel runs do not collide.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A 404 with length -1 sends no body, so the download of the database description
            // fails and the start ends without a database.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        return startMainActivity(server);
    }

    /** The same with the database description served by server, which is stopped after. */
    static ActivityController<MainActivity> startMainActivity(HttpServer server) throws Exception {
        // The try/finally stops the server even when an assertion below fails.
        try {
            // the reader is one per process, and a new process has no session open: one that an earlier test left
            // open would turn this test's scans away
            ReaderFacade.instance().w();
            // commit writes synchronously, so the URL is stored before the activity built below
            // starts the reader.
            RuntimeEnvironment.getApplication().getSharedPreferences("downloadUtilSharedPrefs", 0).edit()
                    .putString("descriptionUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/db.json").commit();
            // setup drives the activity through create, start, postCreate, resume and visible.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            // The init state is cast to JobSupport only to ask isCompleted.
            JobSupport init = (JobSupport) controller.get().getViewModel().initState;
            // the nav host comes in once the start's end has been posted to the main looper
            for (int i = 0; i < 300 && !(init.isCompleted() && controller.get().getFragmentStackManager()
                    .findFragmentById(R.id.container) instanceof NavHostFragment); i++) {
                Thread.sleep(20);
                idle();
            }
            // Reached with the job unfinished only when the 300 rounds ran out.
            assertTrue("the reader's start has not ended", init.isCompleted());
            // One more drain runs anything posted together with the job's end.
            idle();
            assertTrue(controller.get().getFragmentStackManager().findFragmentById(R.id.container) instanceof NavHostFragment);
            return controller;
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aTransactionPutsTheFragmentViewInItsContainerAndFollowsTheActivity() throws Exception {
        ActivityController<MainActivity> controller = startMainActivity();
        MainActivity activity = controller.get();
        ScanFragmentBase onboarding = activity.getFragmentStackManager().findFragmentById(R.id.container);
        ViewGroup container = activity.findViewById(R.id.container);
        // Before any transaction, the first fragment is resumed and its view hangs directly in the
        // activity's container.
        assertEquals(ScanFragmentBase.RESUMED, onboarding.state);
        assertSame(container, onboarding.rootView.getParent());

        // replace with back stack, then back: the first fragment and its view come back
        ScenarioFragment next = new ScenarioFragment();
        FragmentTransactionRecord transaction = new FragmentTransactionRecord(activity.getFragmentStackManager());
        transaction.replace(R.id.container, next, null);
        transaction.addToBackStack(null);
        transaction.commit();
        // commit only queues the transaction, so the new fragment stays INITIALIZING until the
        // looper is drained.
        assertEquals("commit waits for the main loop", ScanFragmentBase.INITIALIZING, next.state);
        idle();
        assertEquals(ScanFragmentBase.RESUMED, next.state);
        assertSame(container, next.rootView.getParent());
        assertFalse(onboarding.isAdded());
        // The replaced fragment's view may already be dropped; the null check keeps the assertion
        // from throwing and still requires a detached view.
        assertNull(onboarding.rootView == null ? null : onboarding.rootView.getParent());

        // No idle() follows, so the back press pops the back-stack entry synchronously.
        activity.getBackDispatcher().onBackPressed();
        assertFalse(next.isAdded());
        assertSame(onboarding, activity.getFragmentStackManager().findFragmentById(R.id.container));
        assertEquals(ScanFragmentBase.RESUMED, onboarding.state);
        assertSame(container, onboarding.rootView.getParent());

        // Pausing and stopping takes the fragment back to VIEW_CREATED, and destroying takes it to
        // INITIALIZING.
        controller.pause().stop();
        assertEquals(ScanFragmentBase.VIEW_CREATED, onboarding.state);
        controller.destroy();
        assertEquals(ScanFragmentBase.INITIALIZING, onboarding.state);
    }

    @Test
    public void theNavHostShowsTheStartDestinationAndNavigates() throws Exception {
        MainActivity activity = startMainActivity().get();
        NavHostFragment host = (NavHostFragment) activity.getFragmentStackManager().findFragmentById(R.id.container);
        NavigationController nav = host.getNavController();
        assertEquals(R.id.scenarioFragment, nav.getCurrentDestination().id);
        ScanFragmentBase start = host.getChildManager().findFragmentById(R.id.container);
        assertTrue(start instanceof ScenarioFragment);
        assertEquals(ScanFragmentBase.RESUMED, start.state);
        // The start destination's view is placed inside the nav host's own root view, not in the
        // activity's container.
        assertSame(host.rootView, start.rootView.getParent());

        // This action leads from the scenario destination to itself, so it pushes a second,
        // distinct fragment and a second back-stack entry.
        nav.navigate(R.id.action_scenarioFragment_to_scenarioFragment);
        idle();
        ScanFragmentBase second = host.getChildManager().findFragmentById(R.id.container);
        assertNotSame(start, second);
        assertEquals(ScanFragmentBase.RESUMED, second.state);
        assertEquals(2, nav.backStack.size());

        // back goes to the nav host, the primary navigation fragment
        activity.getBackDispatcher().onBackPressed();
        idle();
        assertEquals(1, nav.backStack.size());
        assertSame(start, host.getChildManager().findFragmentById(R.id.container));
        // With one entry left, popBackStack refuses and returns false: the start destination is
        // never popped.
        assertFalse(nav.popBackStack());
    }

    @Test
    public void aViewModelLookupGivesOneInstancePerOwner() throws Exception {
        ActivityController<MainActivity> first = startMainActivity();
        // A second activity is built as a separate view-model owner.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainViewModel model = first.get().getViewModel();
        assertSame(model, first.get().getViewModel());
        // A lookup straight through the owner's store yields the same instance as getViewModel.
        assertSame(model, unnamed.CoroutineConfig.resolveViewModel(
                unnamed.Reflection.getOrCreateKotlinClass(MainViewModel.class),
                first.get().getViewModelStore(), first.get().getDefaultViewModelCreationExtras(), null));
        assertNotSame(model, second.getViewModel());

        NavHostFragment host = (NavHostFragment) first.get().getFragmentStackManager().findFragmentById(R.id.container);
        ScenarioFragment start = (ScenarioFragment) host.getChildManager().findFragmentById(R.id.container);
        ScenarioViewModel scenarioModel = start.getScenarioViewModel();
        host.getNavController().navigate(R.id.action_scenarioFragment_to_scenarioFragment);
        idle();
        ScenarioFragment next = (ScenarioFragment) host.getChildManager().findFragmentById(R.id.container);
        // Each navigation entry is its own owner, so the pushed fragment gets a new
        // ScenarioViewModel.
        assertNotSame(scenarioModel, next.getScenarioViewModel());

        assertFalse(model.cleared);
        // Destroying the owner clears its view models.
        first.pause().stop().destroy();
        assertTrue("the owner's end clears its view models", model.cleared);
    }

    @Test
    public void theBackDispatcherCallsTheLatestEnabledCallback() throws Exception {
        ActivityController<MainActivity> controller = startMainActivity();
        MainActivity activity = controller.get();
        ScanFragmentBase onboarding = activity.getFragmentStackManager().findFragmentById(R.id.container);
        // calls[0] counts the activity-owned callback and calls[1] the fragment-owned one.
        int[] calls = new int[2];
        BackCallback older = new BackCallback(activity) {
            @Override
            public void handleOnBackPressed() {
                calls[0]++;
            }
        };
        BackCallback newer = new BackCallback(activity) {
            @Override
            public void handleOnBackPressed() {
                calls[1]++;
            }
        };
        activity.getBackDispatcher().addCallback(activity, older);
        // Registered last, so it is asked first while enabled.
        activity.getBackDispatcher().addCallback(onboarding, newer);

        // A press taken by a callback returns true.
        assertTrue(activity.getBackDispatcher().onBackPressed());
        assertEquals(1, calls[1]);
        newer.enabled = false;
        // A disabled callback is skipped, so the press falls through to the older one.
        activity.getBackDispatcher().onBackPressed();
        assertEquals(1, calls[0]);
        newer.enabled = true;
        // the owner's end drops its callback
        FragmentTransactionRecord remove = new FragmentTransactionRecord(activity.getFragmentStackManager());
        remove.remove(onboarding);
        // commitNow runs synchronously, so the fragment's lifecycle has ended and its callback is
        // gone before the next press, even though it is still enabled.
        remove.commitNow();
        activity.getBackDispatcher().onBackPressed();
        assertEquals(2, calls[0]);
        assertEquals(1, calls[1]);

        // the activity's own callback pops the back stack, then ends the activity
        older.enabled = false;
        int entries = activity.getFragmentStackManager().getBackStackEntryCount();
        for (int i = 0; i < entries; i++) {
            activity.getBackDispatcher().onBackPressed();
            assertFalse(activity.isFinishing());
        }
        assertEquals(0, activity.getFragmentStackManager().getBackStackEntryCount());
        // Only a press with the back stack already empty finishes the activity.
        activity.getBackDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
