package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralnevio.documentreader.demo.ResultsActivityTabbed;
import com.ralnevio.documentreader.demo.ResultsScreenTest;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scan count that the contact-sales pop-up and the results screen's report button read
 * ("android_show_scan_times"): each scan that finishes on its way to the results counts once, and the results
 * screen shows the pop-up on the scans that the remote "ContactSalesPopUp" rule names (the first results show the
 * verification statuses demo first).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCountTest {
    @Test
    public void eachFinishedScanCountsOnceAndThePopUpShowsOnTheRuledScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("doFaceProcessing", false).commit();
        File image = new File(app.getCacheDir(), "sales.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // every second scan, as the remote value (fetched and applied at the app's start) says
        FirebaseRemoteConfig.getInstance().setRemoteValue("ContactSalesPopUp", "{\"rules\":{\"scan_number\":2},"
                + "\"repeat_when_rule_reach\":false,\"values\":{\"en\":{\"title\":\"Talk to sales\",\"text\":\"Scan more\","
                + "\"button\":\"Contact\"}},\"images\":{\"light_mode\":\"" + image.toURI() + "\",\"dark_mode\":\"" + image.toURI()
                + "\"},\"button_link\":{\"android\":\"https://sales.invalid/contact\"}}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            ScenarioViewModel model = (ScenarioViewModel) new Injector(app).get(ScenarioViewModel.class);
            Method finish = ScenarioViewModel.class.getDeclaredMethod("finish", Object.class);
            finish.setAccessible(true);

            for (int scan = 1; scan <= 2; scan++) {
                model.events.setValue(null);
                finish.invoke(model, DocumentData.parse(new org.json.JSONObject("{}")));
                for (int i = 0; i < 250 && model.events.getValue() != OpenResults.INSTANCE; i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                assertSame(OpenResults.INSTANCE, model.events.getValue());
                assertEquals(scan, app.getSharedPreferences("android_rate_pref_file", 0).getInt("android_show_scan_times", 0));

                // the results screen, with no face check to run, goes on to the pop-up as its onCreate does
                ResultsActivityTabbed screen = ResultsScreenTest.resultsScreen(ScanStateHelper.getCurrentDocument());
                DialogUtils.showPendingDialog(screen, screen.retryListener);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                if (scan == 1) {
                    // the first results show the verification statuses demo; once it closes, the pop-up isn't due
                    android.app.Dialog demo = ShadowDialog.getLatestDialog();
                    assertTrue(demo.isShowing());
                    screen.resultsHolder.gotIt.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                    assertSame(demo, ShadowDialog.getLatestDialog());
                    assertNull(screen.resultsHolder);
                }
            }
            ContactSalesDialog popUp = (ContactSalesDialog) ShadowDialog.getLatestDialog();
            assertTrue(popUp.isShowing());
            assertEquals("Talk to sales", popUp.titleText.getText().toString());
            assertEquals("Contact", popUp.primaryButton.getText().toString());
        } finally {
            FirebaseRemoteConfig.getInstance().setRemoteValue("ContactSalesPopUp", null);
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }

    @Test
    public void aRuleOfNoScanCountShowsNoPopUpAndTheResultsGoOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("doFaceProcessing", false)
                .putBoolean("showVerificationStatusesDemo", false).commit();
        app.getSharedPreferences("android_rate_pref_file", 0).edit().putInt("android_show_scan_times", 1).commit();
        // a remote rule with a scan number of 0: no scan is the due one
        FirebaseRemoteConfig.getInstance().setRemoteValue("ContactSalesPopUp", "{\"rules\":{\"scan_number\":0},"
                + "\"repeat_when_rule_reach\":false,\"values\":{\"en\":{\"button\":\"Contact\"}},\"images\":{\"light_mode\":\"\","
                + "\"dark_mode\":\"\"},\"button_link\":{\"android\":\"https://sales.invalid/contact\"}}");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        try {
            ResultsActivityTabbed screen = ResultsScreenTest.resultsScreen(DocumentData.parse(new org.json.JSONObject("{}")));
            DialogUtils.showPendingDialog(screen, screen.retryListener);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(screen.dialog);
        } finally {
            FirebaseRemoteConfig.getInstance().setRemoteValue("ContactSalesPopUp", null);
            FirebaseRemoteConfig.getInstance().fetchAndActivate();
        }
    }
}
