/*
 * Pushes two scans through the scenario page's private finish path with saving on, waits until
 * each leaves a result.json under ScanResults/<month>/<result>, then lists them on the menu's
 * saved-results screen, opens one and deletes both. The ScanResults directory is the state the
 * helpers share: save polls it through count until the number of saved results reaches the scan's
 * session number, and the main test checks the directory's listing against the adapter's rows,
 * which row finds by their text. The two saves must run in session order 1 then 2, since each
 * waits for a count equal to its session.
 */
package com.ralnevio.documentreader.demo;

import static com.ralnevio.documentreader.demo.MainMenuJobTest.click;
import static com.ralnevio.documentreader.demo.MainMenuJobTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.AddressUtils;
import unnamed.DocumentData;
import unnamed.ImageRegion;
import unnamed.ResultListener;
import unnamed.ScanStateHelper;
import unnamed.ScenarioViewModel;

/**
 * Saved results: two scans are saved as the scan flow saves them (the reader's parse of a core reply, handed to the
 * page's outcome path, as the refused licence lets no scan run), then listed by the menu's saved-results screen; one
 * opens in the results, and one is selected and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedResultsJobTest {
    @Test
    public void twoSavedResultsAreListedOneOpensAndOneIsDeleted() throws Exception {
        // Saving is switched on through the internal app params JSON; commit writes synchronously,
        // so the values are on disk before the main screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putBoolean("doFaceProcessing", false)
                .putString("internal_app_params", "{\"saveEnabled\":true}").commit();
        MainActivity main = MainActivityHostTest.startMainActivity().get();
        NavHostFragment host = (NavHostFragment) main.getFragmentStackManager().findFragmentById(R.id.container);
        ScenarioViewModel page = ((ScenarioFragment) host.getChildManager().findFragmentById(R.id.container)).getViewModel();
        File scanResults = new File(main.getExternalFilesDir(null), "ScanResults");
        // ANNA is session 1 with two pages (a portrait plus a document image on page index 1), BOB
        // is session 2 with a portrait only.
        DocumentData anna = save(main, page, scanResults, 1, "ANNA", "D1234", 2);
        save(main, page, scanResults, 2, "BOB", "D5678", 1);
        // Both results land in one month folder, taken as the first entry; sorted, ANNA's name
        // comes before BOB's, and it ends in _1, matching ANNA's session number.
        File month = scanResults.listFiles()[0];
        String[] saved = month.list();
        Arrays.sort(saved);
        assertTrue(saved[0], saved[0].startsWith("Passport_ANNA_UTO_D1234_") && saved[0].endsWith("_1"));

        MainMenuJobTest.openRow(main, R.string.MainMenu_Item_Title_SavedResults);
        ResultListener screen = (ResultListener) host.getChildManager().findFragmentById(R.id.container);
        assertTrue(click(screen.getView(), month.getName()));
        idle();
        // Tapping the month expands it, so the list holds the month row plus its two results.
        assertEquals("the month and its two results", 3, screen.resultsAdapter.getItemCount());
        String date = ((TextView) row(screen.getView(), "D1234").findViewById(R.id.dateTxt)).getText().toString();
        // Only the shape of the date is checked (two digits, two digits, four digits, then a
        // time), not its value.
        assertTrue("the saved time, from the result's name: " + date, date.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));

        // a tap opens the saved result in the results
        assertTrue(click(screen.getView(), "D1234"));
        // Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round until the
        // results screen's start is recorded.
        Intent results = null;
        for (int i = 0; i < 250 && results == null; i++) {
            Thread.sleep(20);
            idle();
            results = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(results);
        assertEquals(ResultsActivityTabbed.class.getName(), results.getComponent().getClassName());
        assertFalse(results.getBooleanExtra("canPerformFaceCheck", true));
        // Compares rawJson, the reply text the document was parsed from, rather than the object
        // itself.
        assertEquals(anna.rawJson, ScanStateHelper.getCurrentDocument().rawJson);
        // its graphic fields, from two pages, are labelled with their page
        String portrait = ScanStateHelper.getFieldDescription(main, (ImageRegion) ScanStateHelper.getGraphicFields().get(0));
        String documentImage = ScanStateHelper.getFieldDescription(main, (ImageRegion) ScanStateHelper.getGraphicFields().get(1));
        assertTrue(portrait, portrait.endsWith(" (" + main.getString(R.string.strPage) + " 1)"));
        assertEquals(main.getString(R.string.strFieldTypeDocumentImage) + " (" + main.getString(R.string.strPage) + " 2)", documentImage);

        // a long press starts selecting; the ticked result is deleted, the other stays
        View row = row(screen.getView(), "D1234");
        // A long press turns on selection, which shows the delete button; the checkbox is then
        // ticked on the row found again by its number.
        row.performLongClick();
        idle();
        View delete = screen.getView().findViewById(R.id.deleteBtn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        ((CheckBox) row(screen.getView(), "D1234").findViewById(R.id.deleteCb)).setChecked(true);
        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only BOB's folder is left in the month.
        assertEquals(Arrays.asList(saved[1]), Arrays.asList(month.list()));
        // The month is tapped again to show its rows after the delete; two items remain, the month
        // and BOB's result.
        assertTrue(click(screen.getView(), month.getName()));
        idle();
        assertEquals(2, screen.resultsAdapter.getItemCount());
        assertNull(row(screen.getView(), "D1234"));
        assertNotNull(row(screen.getView(), "D5678"));

        // deleting the last one leaves the month empty, and the month goes
        ((CheckBox) row(screen.getView(), "D5678").findViewById(R.id.deleteCb)).setChecked(true);
        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the month's last result removes the month folder, while ScanResults itself
        // stays, and the list is left with no rows at all.
        assertFalse(month.exists());
        assertTrue(scanResults.exists());
        assertEquals(0, screen.resultsAdapter.getItemCount());
    }

    /**
     * A scan's results from the core's reply, with a portrait and then a document image on each next page, handed to
     * the page as a finished scan; waits until they are saved and the results open.
     */
    private static DocumentData save(MainActivity main, ScenarioViewModel page, File scanResults, int session, String name, String number, int pages) throws Exception {
        // The portrait has no pageIndex; each further page p adds a document image with pageIndex
        // p, so pages 2 gives one extra field and pages 1 gives none.
        String images = "{\"fieldType\":201,\"valueList\":[{\"source\":6,\"value\":\"AA==\"}]}";
        for (int p = 1; p < pages; p++) {
            images += ",{\"fieldType\":207,\"valueList\":[{\"source\":6,\"pageIndex\":" + p + ",\"value\":\"AA==\"}]}";
        }
        // The reply holds a candidate with the document name (type 1), text fields surname, state
        // UTO and number (type 36), and the images (type 37).
        String reply = "{\"action\":1,\"docReaderResults\":{\"SessionId\":" + session + ",\"ContainerList\":{\"List\":["
                + "{\"result_type\":1,\"OneCandidate\":{\"DocumentName\":\"Passport\"}},"
                + "{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":1,\"value\":\"" + name + "\"},"
                + "{\"fieldType\":8,\"value\":\"UTO\"},{\"fieldType\":2,\"value\":\"" + number + "\"}]}},"
                + "{\"result_type\":37,\"Images\":{\"fieldList\":[" + images + "]}}]}}}";
        DocumentData data = (DocumentData) AddressUtils.parseResults(reply, true).get("docReaderResults");
        // finish is private, so it is reached through reflection.
        Method finish = ScenarioViewModel.class.getDeclaredMethod("finish", Object.class);
        finish.setAccessible(true);
        finish.invoke(page, data);
        Intent results = null;
        // Loops until both the count reaches session and a started activity is seen; the first
        // intent is kept because getNextStartedActivity removes it from Robolectric's queue.
        for (int i = 0; i < 250 && (count(scanResults) < session || results == null); i++) {
            Thread.sleep(20);
            idle();
            results = results != null ? results : shadowOf(main).getNextStartedActivity();
        }
        // Fails unless exactly session results are on disk.
        assertEquals(session, count(scanResults));
        return data;
    }

    /**
     * Returns 0 while ScanResults does not exist yet, as listFiles then gives null; a result
     * folder counts only once its result.json exists.
     */
    private static int count(File scanResults) {
        File[] months = scanResults.listFiles();
        int count = 0;
        for (File month : months != null ? months : new File[0]) {
            for (File result : month.listFiles()) {
                count += new File(result, "result.json").exists() ? 1 : 0;
            }
        }
        return count;
    }

    /** The list row that shows text, or null. */
    private static View row(View root, String text) {
        // Depth-first search for a TextView whose text equals text, then climbs parents to the row
        // view with id scanResultItemParent.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (row.getId() != R.id.scanResultItemParent) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
