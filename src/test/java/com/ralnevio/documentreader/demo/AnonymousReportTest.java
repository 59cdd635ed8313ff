/*
 * Drives the anonymous report end to end under Robolectric and checks what it produces. The first
 * test starts a small FTP server on a loopback socket in its own thread, points the
 * "reportServerUrl" setting at it, feeds 21 scan results through the scenario page's private
 * finish method, taps the report button and its consent dialog, then polls the server's stored map
 * for the uploaded files. The second test builds a results screen with three unnamed images of one
 * type, runs its background task and reads the report folder it writes under the app's files
 * directory. The server thread writes to stored while the test thread reads it.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.CoreInitTask;
import unnamed.DocumentData;
import unnamed.Observer;
import unnamed.ScenarioViewModel;

/**
 * The anonymous report behind the licence check: after 21 counted scans the results screen shows the report button;
 * its tap asks for consent, and once the user allows it the report task writes the report's folder, the work manager
 * runs the report's worker, and its files reach the FTP report server that the setting "reportServerUrl" names (a
 * small server of the test's own on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class AnonymousReportTest {
    /** What the server stored: each file's path and its bytes. */
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    @Test
    public void after21ScansTheReportButtonSendsTheReportToTheReportServer() throws Exception {
        // Port 0 lets the system pick a free port, read back through getLocalPort for the URL; a
        // backlog of 1 fits the one client the server handles at a time.
        ServerSocket control = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> serve(control));
        server.start();
        MainActivity main = MainActivityHostTest.startMainActivity().get();
        // The same fixed reply BackendReprocessJobTest gives before its scan; the finally block
        // sets coreInfo back to null afterwards.
        new CoreInitTask(main, null, null, new Observer(ReaderFacade.instance())).onReply("{\"command\":12102,\"action\":0}");
        try {
            main.getSharedPreferences("preferences", 0).edit().putBoolean("doFaceProcessing", false)
                    .putString("reportServerUrl", "ftp://127.0.0.1:" + control.getLocalPort() + "/").commit();
            NavHostFragment host = (NavHostFragment) main.getFragmentStackManager().findFragmentById(R.id.container);
            ScenarioViewModel page = ((ScenarioFragment) host.getChildManager().findFragmentById(R.id.container)).getViewModel();
            // finish is private, so it is reached by reflection, and setAccessible lets invoke
            // call it from the test.
            Method finish = ScenarioViewModel.class.getDeclaredMethod("finish", Object.class);
            finish.setAccessible(true);
            Intent results = null;
            // Each scan passes the same parsed reply, then waits up to 250 × 20 ms (5 s) for the
            // started results intent; getNextStartedActivity removes the intent it returns, and
            // results is reset first, so the assertion checks this scan's intent and not an
            // earlier one.
            for (int scan = 1; scan <= 21; scan++) {
                finish.invoke(page, DocumentData.parse(new JSONObject(ResultsScreenTest.REPLY)));
                results = null;
                for (int i = 0; i < 250 && results == null; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                    results = shadowOf(main).getNextStartedActivity();
                }
                assertNotNull(results);
                // The 20th scan's screen is built on its own to show the button still hidden; the
                // loop's last intent, from the 21st scan, is the one built after the loop.
                if (scan == 20) {
                    ResultsActivityTabbed twentieth = Robolectric.buildActivity(ResultsActivityTabbed.class, results).setup().get();
                    assertEquals("not before the 21st scan", View.GONE, twentieth.feedbackButton.getVisibility());
                }
            }
            ResultsActivityTabbed activity = Robolectric.buildActivity(ResultsActivityTabbed.class, results).setup().get();
            assertEquals(View.VISIBLE, activity.feedbackButton.getVisibility());

            activity.feedbackButton.performClick();
            // The tap shows a consent dialog whose text must be the PolicyPopup_Text string;
            // clicking its positive button is what lets the report go out.
            AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.PolicyPopup_Text), shadowOf(consent).getMessage().toString());
            consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Waits up to 400 × 25 ms (10 s) for an uploaded path containing rawData.json, idling
            // the main looper each round so posted work can continue.
            for (int i = 0; i < 400 && !stored.keySet().toString().contains("rawData.json"); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }

            String rawData = null;
            byte[] image = null;
            // Stored keys are the STOR arguments, so files are matched by name suffix whatever
            // folder the report uses.
            for (Map.Entry<String, byte[]> file : stored.entrySet()) {
                if (file.getKey().endsWith("/rawData.json")) {
                    rawData = new String(file.getValue(), StandardCharsets.UTF_8);
                } else if (file.getKey().endsWith("/portrait.png")) {
                    image = file.getValue();
                }
            }
            // The key set is the failure message, so a mismatch shows every path the server
            // received.
            assertEquals(stored.keySet().toString(), new JSONObject(ResultsScreenTest.REPLY).toString(), rawData);
            assertArrayEquals("the reply's source-16 portrait", new byte[]{1}, image);
            assertTrue(stored.keySet().toString(), stored.keySet().stream().anyMatch(name -> name.endsWith("/metadata.json")));
        } finally {
            // Closing the control socket makes the server's blocked accept throw, which ends
            // serve; join then waits up to 5 s for the thread.
            control.close();
            server.join(5000);
            MdlJobTest.unlicensed();
            ReaderFacade.instance().coreInfo = null;
        }
    }

    @Test
    public void aReportKeepsEachImageOfATypeWithoutANameInItsOwnFile() throws Exception {
        MainActivityHostTest.startMainActivity().get();
        // One image field template with fieldType 250 and source 16, filled with three base64
        // values that decode to the single bytes 1, 2 and 3 checked at the end.
        String image = "{\"fieldType\":250,\"valueList\":[{\"source\":16,\"value\":\"%s\"}]}";
        ResultsActivityTabbed activity = ResultsScreenTest.resultsScreen(DocumentData.parse(new JSONObject(
                "{\"ContainerList\":{\"List\":[{\"result_type\":37,\"Images\":{\"fieldList\":["
                        + String.format(image, "AQ==") + "," + String.format(image, "Ag==") + "," + String.format(image, "Aw==")
                        + "]}}]}}")));
        activity.runBackgroundTask();
        File reports = new File(activity.getFilesDir(), "Regula/Reports");
        File report = null;
        // The report folder is the first entry in Regula/Reports; polling goes on, up to 250 × 20
        // ms, until that folder holds metadata.json.
        for (int i = 0; i < 250 && (report == null || !new File(report, "metadata.json").exists()); i++) {
            Thread.sleep(20);
            File[] made = reports.listFiles();
            report = made != null && made.length > 0 ? made[0] : null;
        }
        // Three images of type 250 with no name: the first is 250.png and the next two get the
        // counters (1) and (2) in field-list order, so none overwrites another.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(report, "250.png").toPath()));
        assertArrayEquals(new byte[]{2}, Files.readAllBytes(new File(report, "250(1).png").toPath()));
        assertArrayEquals(new byte[]{3}, Files.readAllBytes(new File(report, "250(2).png").toPath()));
    }

    /** A minimal FTP server: one client at a time, anonymous login, passive binary uploads. */
    private void serve(ServerSocket control) {
        // Loops, one client per accept, until the control socket is closed; any IOException,
        // including the one the close causes, ends the method.
        while (!control.isClosed()) {
            try (Socket client = control.accept()) {
                // ISO-8859-1 maps each byte to one char, so command lines read and replies written
                // match byte for byte.
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                OutputStream out = client.getOutputStream();
                reply(out, "220 ready");
                ServerSocket data = null;
                // readLine returns null when the client closes its side, which ends this session
                // and goes back to accept.
                for (String line; (line = in.readLine()) != null; ) {
                    // The command is the text before the first space and the argument everything
                    // after it, e.g. "STOR a/b.json" gives STOR and "a/b.json"; a line without a
                    // space gets an empty argument.
                    String command = line.split(" ", 2)[0];
                    String argument = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : "";
                    if (command.equals("USER")) {
                        // Only the user name "anonymous" is accepted; any password then gets 230
                        // in the fallback branch below.
                        reply(out, argument.equals("anonymous") ? "331 password" : "530 anonymous only");
                    } else if (command.equals("PASV")) {
                        data = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                        int port = data.getLocalPort();
                        // The data port is sent as two bytes, high then low: port 50000 gives 195
                        // and 80, since 195 × 256 + 80 = 50000.
                        reply(out, "227 Entering Passive Mode (127,0,0,1," + (port >> 8) + "," + (port & 255) + ")");
                    } else if (command.equals("STOR") && data != null) {
                        reply(out, "150 send");
                        try (Socket transfer = data.accept()) {
                            // readAllBytes returns once the client closes the data connection, so
                            // the whole file is kept under its STOR argument.
                            stored.put(argument, transfer.getInputStream().readAllBytes());
                        }
                        // The data socket is closed and cleared after each file, so every upload
                        // needs its own PASV.
                        data.close();
                        data = null;
                        reply(out, "226 stored");
                    } else if (command.equals("QUIT")) {
                        reply(out, "221 bye");
                        break;
                    } else {
                        // PASS and MKD get their usual success codes; every other command, such as
                        // TYPE or CWD, is acknowledged with 200 and otherwise ignored.
                        reply(out, command.equals("PASS") ? "230 in" : command.equals("MKD") ? "257 made" : "200 ok");
                    }
                }
            } catch (IOException closed) {
                return;
            }
        }
    }

    /**
     * Each reply ends in CRLF and is flushed at once, since the client waits for the whole line
     * before sending its next command.
     */
    private static void reply(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
