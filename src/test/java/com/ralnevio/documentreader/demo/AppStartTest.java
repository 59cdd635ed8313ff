/*
 * Starts MainActivity under Robolectric with the database download pointed at a local HTTP server,
 * then prints what the screen holds at three stages: when first shown, after the onboarding, and
 * after the reader's initialisation. Assertions cover only the first screen's shape and that
 * initialisation ends; the rest is printed for reading: the reader state, the latest toast and
 * dialog, and log lines about the licence. screen and dump render a view tree as indented lines of
 * class, id name and text, and databaseServer is also used by BackendReprocessJobTest.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.dr.fullauthrfid.R;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.DbInitError;
import unnamed.JobSupport;

/**
 * The start: the app as a user starts it (MainApplication, then MainActivity) under Robolectric. It prints the
 * first screen, then what the screen shows once the reader's initialisation has ended. The database server is a
 * small one of the test's own on this machine, named by the reader's "descriptionUrl" setting.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndShowsItsFirstScreen() throws Exception {
        HttpServer server = databaseServer("a database of the test's own".getBytes(StandardCharsets.UTF_8));
        // Stored with commit before the activity starts, so the download reads this server's
        // description URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("downloadUtilSharedPrefs", 0).edit()
                .putString("descriptionUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/db.json").commit();
        try {
            start();
        } finally {
            // stop(0) shuts the server down without waiting for exchanges in progress, whether
            // start passed or threw.
            server.stop(0);
        }
    }

    /** Serves the database description (db.json: the file's address and SHA-256) and the file (db.dat). */
    static HttpServer databaseServer(byte[] db) throws Exception {
        // Port 0 picks a free port; the second 0 takes the system's default backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StringBuilder hash = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits: masking with 0xff turns byte -1 into
        // 255 and so "ff", and %02x pads 10 to "0a", giving 64 characters in all.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(db)) {
            hash.append(String.format("%02x", b & 0xff));
        }
        // The description names the file by this server's own address, so db.dat is fetched from
        // the same port.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] description = ("{\"url\":\"" + base + "/db.dat\",\"hash_sha\":\"" + hash + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/db.json", exchange -> {
            // The exact body length goes in the headers before the body is written; close ends the
            // exchange.
            exchange.sendResponseHeaders(200, description.length);
            exchange.getResponseBody().write(description);
            exchange.close();
        });
        server.createContext("/db.dat", exchange -> {
            exchange.sendResponseHeaders(200, db.length);
            exchange.getResponseBody().write(db);
            exchange.close();
        });
        server.start();
        return server;
    }

    private void start() throws Exception {
        // setup takes the activity through create, start and resume; the idle then runs whatever
        // those steps posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        String first = screen(activity);
        System.out.println("== first screen\n" + first);
        assertTrue(first, first.contains("MainActivity"));
        // More than two lines means the decor view holds visible children beyond the class name
        // and the root.
        assertTrue(first, first.split("\n").length > 2);
        assertTrue("the first start shows the onboarding\n" + first, first.contains("#tv_next"));
        // as a user: page through the onboarding with its next button until it closes
        for (int i = 0; i < 20; i++) {
            View next = activity.findViewById(R.id.tv_next);
            if (next == null || !next.isShown()) {
                break;
            }
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== after the onboarding\n" + screen(activity));
        // let the reader's initialisation run on its threads and post its outcome
        JobSupport init = (JobSupport) activity.getViewModel().initState;
        // Each round sleeps 100 ms of real time for background threads and advances the main
        // looper's clock by 100 ms so delayed posts come due; at most 300 rounds, about 30 s.
        for (int i = 0; i < 300 && !init.isCompleted(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the reader's initialisation has not ended", init.isCompleted());
        System.out.println("== after the reader's initialisation\n" + screen(activity));
        // A DbInitError state also prints its error field.
        Object state = activity.getViewModel().repository.readerManager.getDatabaseState().store.current();
        System.out.println("reader state: " + state.getClass().getSimpleName()
                + (state instanceof DbInitError ? ": " + ((DbInitError) state).error : ""));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            System.out.println("dialog: " + screen(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Lowercasing lets "licen" match "License", "licence" and other casings alike.
            if (item.msg != null && item.msg.toLowerCase().contains("licen")) {
                System.out.println("log " + item.tag + ": " + item.msg);
            }
        }
    }

    /** Each visible view: class, id and text. */
    static String screen(Activity activity) {
        // The activity's class name heads the dump, which the first-screen check relies on.
        return activity.getClass().getSimpleName() + '\n' + screen(activity.getWindow().getDecorView());
    }

    static String screen(View root) {
        StringBuilder out = new StringBuilder();
        dump(root, 0, out);
        return out.toString();
    }

    private static void dump(View view, int depth, StringBuilder out) {
        // An invisible or gone view is left out with all its children, so the dump shows only what
        // can be seen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            // Ids made at run time have no resource entry; getResourceEntryName then throws and
            // the numeric id is written instead.
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        // Text is quoted only when not empty, so empty labels leave a bare class line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
