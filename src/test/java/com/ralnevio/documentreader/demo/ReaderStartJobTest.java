package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.dr.fullauthrfid.R;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.CoreInitTask;
import unnamed.DbInitError;
import unnamed.Observer;

/**
 * The reader's start from the app's own start: the database is served by a server of the test's own. The core
 * refuses the licence; a licensed init reply, handed to the init's own parse behind that check, fills the main page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderStartJobTest {
    @Test
    public void aLicensedInitReplyPutsItsScenariosOnTheMainPage() throws Exception {
        HttpServer server = AppStartTest.databaseServer("a database of the test's own".getBytes(StandardCharsets.UTF_8));
        MainActivity activity = MainActivityHostTest.startMainActivity(server).get();
        assertFalse("the core refuses the licence", ReaderFacade.instance().D());
        String main = AppStartTest.screen(activity);
        assertFalse(main, main.contains(activity.getString(R.string.strIdentityDocument)));

        new CoreInitTask(activity, null, null, new Observer(ReaderFacade.instance())).onReply("{\"command\":12102,\"action\":0,"
                + "\"rfid\":true,\"authenticator\":true,\"scenarios\":[{\"name\":\"Mrz\"},{\"name\":\"FullProcess\"},"
                + "{\"name\":\"mDL\",\"usesCamera\":false},{\"name\":\"CreditCard\"}]}");
        try {
            assertTrue(ReaderFacade.instance().D());
            assertTrue("chip reading", ReaderFacade.instance().C());
            assertTrue("the authenticator", ReaderFacade.instance().functionality.supported);
            // the user opens the upload page and comes back to the main page
            CaptureJobTest.click(activity.findViewById(R.id.container), activity.getString(R.string.strUploadFile));
            shadowOf(Looper.getMainLooper()).idle();
            activity.getBackDispatcher().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            main = AppStartTest.screen(activity);
            for (int row : new int[]{R.string.strIdentityDocument, R.string.strMobileDriversLicense,
                    R.string.strScenarioNameCreditCard, R.string.strUploadFile}) {
                assertTrue(main, main.contains('"' + activity.getString(row) + '"'));
            }
        } finally {
            // the reader is one per process: it goes back to the refused state for the other tests
            MdlJobTest.unlicensed();
            ReaderFacade.instance().functionality.supported = false;
            ReaderFacade.instance().coreInfo = null;
        }
    }

    @Test
    public void anUndecodableDatabaseDescriptionEndsTheStartWithItsError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/db.json", exchange -> {
            byte[] body = "not a description".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        MainActivity activity = MainActivityHostTest.startMainActivity(server).get();
        DbInitError state = (DbInitError) activity.getViewModel().repository.readerManager.getDatabaseState().store.current();
        assertEquals("Database is not loaded", state.error.getMessage());
        assertEquals(5, ((DocumentReaderException) state.error.getCause()).getErrorCode());
    }

    @Test
    public void theStartAppliesTheRemoteSettings() throws Exception {
        FirebaseRemoteConfig.getInstance().setRemoteValue("AppSettings", "{\"version\":3,\"settings\":{\"sound\":true,"
                + "\"multiPageProcessing\":true,\"imageQA\":{\"isFocusCheck\":true,\"isColornessCheck\":false,\"positionIndent\":6}}}");
        FirebaseRemoteConfig.getInstance().setRemoteValue("InternalAppParams", "[{\"minSDKVersion\":\"99.0\"},"
                + "{\"minSDKVersion\":\"9.10\",\"backendProcessing\":{\"enable\":true,\"url\":\"http://127.0.0.1:8125/backend\"}}]");
        try {
            MainActivity activity = MainActivityHostTest.startMainActivity(
                    AppStartTest.databaseServer("a database of the test's own".getBytes(StandardCharsets.UTF_8))).get();
            SharedPreferences preferences = activity.getSharedPreferences("preferences", 0);
            assertEquals(3, preferences.getInt("remoteSettingsVersion", -1));
            assertTrue(preferences.getBoolean("doPlaySound", false));
            JSONObject request = new JSONObject(ReaderFacade.instance().processParams.buildRequestJson());
            assertTrue(request.getBoolean("multipageProcessing"));
            JSONObject quality = request.getJSONObject("imageQa");
            assertTrue(quality.getBoolean("focusCheck"));
            assertFalse(quality.getBoolean("colornessCheck"));
            assertEquals(6, quality.getInt("documentPositionIndent"));
            assertNull("the core refused the licence: no backend", ReaderFacade.instance().processParams.i0);

            // behind the licence check: the init's own parse takes a licensed reply; the app, opened again, loads the
            // remote backend address for the results screen's download
            new CoreInitTask(activity, null, null, new Observer(ReaderFacade.instance())).onReply("{\"command\":12102,\"action\":0}");
            MainActivityHostTest.startMainActivity();
            assertEquals("http://127.0.0.1:8125/backend", ReaderFacade.instance().processParams.i0.url);
        } finally {
            FirebaseRemoteConfig.getInstance().setRemoteValue("AppSettings", null);
            FirebaseRemoteConfig.getInstance().setRemoteValue("InternalAppParams", null);
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
            MdlJobTest.unlicensed();
            ReaderFacade.instance().coreInfo = null;
            ((DocumentReaderImpl) ReaderFacade.instance()).resetSessionState();
        }
    }
}
