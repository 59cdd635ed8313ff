package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scan count that the contact-sales pop-up and the results screen's report button read
 * ("android_show_scan_times"): each scan that finishes on its way to the results counts once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCountTest {
    @Test
    public void eachFinishedScanCountsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("doFaceProcessing", false).commit();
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
        }
    }
}
