/*
 * Runs the backend reprocessing path with a local HTTP server in the backend's place. The remote
 * config value InternalAppParams names that server; MainActivity is started once, given the init
 * reply, and started again with the local database server, after which a scan with transaction t1
 * is passed to the scenario page's private finish. The results screen it opens shows the scanned
 * name, and tapping Download must replace that screen with one showing the backend's new name. The
 * finally block stops the server and clears the remote value and the reader facade's session
 * fields.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.CoreInitTask;
import unnamed.DocumentData;
import unnamed.Observer;
import unnamed.ScenarioViewModel;

/**
 * Backend reprocessing behind the licence check: the remote InternalAppParams name a backend of the test's own, a
 * scan with a transaction opens the results, and their Download button has the backend process the transaction; the
 * screen shows the backend's new result.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendReprocessJobTest {
    /**
     * Builds a reply with transaction id t1 and one text result (result_type 36) whose field 25
     * holds the given name; the same shape serves as the scan and as the backend's reprocessed
     * result, e.g. reply("SMITH") for the scan.
     */
    static String reply(String name) {
        return "{\"TransactionInfo\":{\"TransactionID\":\"t1\"},\"ContainerList\":{\"List\":[{\"result_type\":36,"
                + "\"Text\":{\"fieldList\":[{\"fieldType\":25,\"status\":1,\"value\":\"" + name + "\"}]}}]}}";
    }

    @Test
    public void theDownloadButtonShowsTheBackendsResult() throws Exception {
        HttpServer backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // HttpServer matches contexts by path prefix, so every request under .../transaction/t1/
        // lands here: a path ending in /process gets a body with outData, and any other path gets
        // the reprocessed reply with the new name.
        backend.createContext("/backend/api/v2/transaction/t1/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().endsWith("/process") ? "{\"outData\":{\"url\":\"done\"}}"
                    : reply("SMITH REPROCESSED")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        backend.start();
        // The value is a JSON array whose entry turns backend processing on and points its url at
        // this server's /backend path, under which the context above sits.
        FirebaseRemoteConfig.getInstance().setRemoteValue("InternalAppParams", "[{\"minSDKVersion\":\"9.10\","
                + "\"backendProcessing\":{\"enable\":true,\"url\":\"http://127.0.0.1:" + backend.getAddress().getPort() + "/backend\"}}]");
        try {
            // granted at install on a device
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
            MainActivity first = MainActivityHostTest.startMainActivity().get();
            // The same fixed reply AnonymousReportTest gives before its scans.
            new CoreInitTask(first, null, null, new Observer(ReaderFacade.instance())).onReply("{\"command\":12102,\"action\":0}");
            // opened again, the app's start loads the backend address once the database is there
            MainActivity main = MainActivityHostTest.startMainActivity(
                    AppStartTest.databaseServer("a database of the test's own".getBytes(StandardCharsets.UTF_8))).get();
            // Written with commit, so the setting holds before the scan.
            main.getSharedPreferences("preferences", 0).edit().putBoolean("doFaceProcessing", false).commit();
            NavHostFragment host = (NavHostFragment) main.getFragmentStackManager().findFragmentById(R.id.container);
            ScenarioViewModel page = ((ScenarioFragment) host.getChildManager().findFragmentById(R.id.container)).getViewModel();
            Method finish = ScenarioViewModel.class.getDeclaredMethod("finish", Object.class);
            finish.setAccessible(true);
            // finish is private and reached by reflection, as in AnonymousReportTest; the scan
            // carries transaction t1, the id the backend context above expects.
            finish.invoke(page, DocumentData.parse(new JSONObject(reply("SMITH"))));
            Intent started = null;
            // Polls up to 250 × 20 ms (5 s) for the results intent, idling the main looper each
            // round.
            for (int i = 0; i < 250 && started == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(main).getNextStartedActivity();
            }
            assertNotNull(started);
            ActivityController<ResultsActivityTabbed> results = Robolectric.buildActivity(ResultsActivityTabbed.class, started).setup();
            ResultsActivityTabbed screen = results.get();
            assertEquals("SMITH", screen.nameText.getText().toString());
            assertEquals(View.VISIBLE, screen.downloadButton.getVisibility());

            screen.downloadButton.performClick();
            // Waits, up to 5 s, until the controller's activity is no longer the first screen,
            // that is until the screen has been recreated after the download.
            for (int i = 0; i < 250 && results.get() == screen; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotSame("the screen is shown again", screen, results.get());
            assertEquals("SMITH REPROCESSED", results.get().nameText.getText().toString());
        } finally {
            backend.stop(0);
            // Clearing the value and activating again undoes the remote config change this test
            // made.
            FirebaseRemoteConfig.getInstance().setRemoteValue("InternalAppParams", null);
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            MdlJobTest.unlicensed();
            ReaderFacade.instance().coreInfo = null;
            ((DocumentReaderImpl) ReaderFacade.instance()).resetSessionState();
        }
    }
}
