/*
 * Creates a log folder of two files under the app's external files directory, opens
 * SendLogsActivity, clicks the single row and then the send button, and polls until a chooser
 * intent is started. The test then checks that LogDetailFragment's progress dialog shows during
 * the work and is gone afterwards, that the share carries a readable content URI, that the archive
 * lies beside the folder, and that its two entries hold the files' contents under the folder's
 * name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import com.ralnevio.documentreader.demo.SendLogsActivity;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The saved-logs screen as the debug settings open it: a log folder under Regula/tmp is listed, its row opens the
 * folder, and the send button zips it on a worker thread (MultiTaskRunnable 11) and shares the archive.
 */
@RunWith(RobolectricTestRunner.class)
public class LogShareJobTest {
    @Test
    public void sendButtonZipsTheLogFolderAndSharesTheArchive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // where the reader's log handler writes: <external files>/Regula/tmp/<images folder>/android_log.txt
        File folder = new File(app.getExternalFilesDir(null), "Regula/tmp/2026-08-01 10-00-00");
        // mkdirs also creates the missing parents, and returning true shows the folder was made
        // fresh.
        assertTrue(folder.mkdirs());
        write(new File(folder, "android_log.txt"), "I setLogHandler done\n");
        write(new File(folder, "android_api_frame_params.json"), "{\"scenario\":\"FullProcess\"}");

        SendLogsActivity activity = Robolectric.buildActivity(SendLogsActivity.class,
                new Intent(app, SendLogsActivity.class)).setup().get();
        // Running the queued main-looper work lets the list fill.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        assertNotNull("the log list is shown", list);
        // One row, for the one folder just made.
        assertEquals(1, list.getAdapter().getCount());
        // getView builds a row view to pass as the clicked view, at position 0 with id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Idling lets the click's fragment transaction commit, putting the detail screen in the
        // content view.
        shadowOf(Looper.getMainLooper()).idle();

        // Found by its label text, searching the view tree depth first.
        Button send = findButton(activity.findViewById(android.R.id.content), activity.getString(R.string.strReportLogs));
        assertNotNull("the log's send button", send);
        send.performClick();
        // The detail fragment is the one now in the content container, and its dialog field holds
        // the progress dialog.
        LogDetailFragment detail = (LogDetailFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        Dialog progress = detail.dialog;
        // The dialog is already showing right after the click, before the archive is ready.
        assertTrue(progress.isShowing());

        Intent chooser = null;
        // Polls up to 100 times at 50 ms, about five seconds: the sleep gives the worker thread
        // time, idleFor runs what it posted to the main looper, and getNextStartedActivity picks
        // up the chooser once started.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the archive is shared", chooser);
        // The dialog is dismissed by the time the chooser starts.
        assertFalse("the progress dialog is dismissed", progress.isShowing());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // the archive goes out by a content address that the receiver may read, not by its file path
        assertEquals("content", stream.getScheme());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // spaces in the folder's name become underscores in the archive's
        assertTrue(new File(folder.getParentFile(), "2026-08-01_10-00-00.zip").exists());
        assertEquals("2026-08-01_10-00-00.zip", stream.getLastPathSegment());

        Map<String, String> entries = new HashMap<>();
        // Opening the URI through the content resolver reads the archive as a receiver of the
        // share would.
        try (ZipInputStream zip = new ZipInputStream(app.getContentResolver().openInputStream(stream))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // readAllBytes reads up to the end of the current entry only.
                entries.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // Exactly the two files, each named with the folder's name as its prefix.
        assertEquals(2, entries.size());
        assertEquals("I setLogHandler done\n", entries.get("2026-08-01 10-00-00/android_log.txt"));
        assertEquals("{\"scenario\":\"FullProcess\"}", entries.get("2026-08-01 10-00-00/android_api_frame_params.json"));
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Button findButton(View view, String text) {
        // contentEquals is used because getText returns a CharSequence.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first: the first matching button found is returned.
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no button in this subtree carries the text.
        return null;
    }
}
