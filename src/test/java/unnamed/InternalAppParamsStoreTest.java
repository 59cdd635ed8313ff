/*
 * Stores InternalAppParams as Gson JSON under internal_app_params in the default shared
 * preferences and reads them back through DocReaderUtils.loadInternalAppParams. The second test
 * stores unparsable text and expects an object with unset fields rather than an exception.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend settings the results screen stores in the app's preferences are read back by the settings code. */
@RunWith(RobolectricTestRunner.class)
public class InternalAppParamsStoreTest {
    @Test
    public void storedSettingsAreReadBackFromTheAppsPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        InternalAppParams params = new InternalAppParams();
        params.url = "http://127.0.0.1:8080";
        params.enable = true;
        params.saveEnabled = true;
        params.backgroundInit = true;
        params.timeoutConnection = 7.5;
        // commit writes synchronously, so the read below sees the stored value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("internal_app_params", new com.google.gson.Gson().toJson(params)).commit();

        // The default preferences live in a file named after the package with _preferences, so
        // this opens the same store by name.
        SharedPreferences stored = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        InternalAppParams read = DocReaderUtils.loadInternalAppParams(stored);

        assertEquals("http://127.0.0.1:8080", read.url);
        // enable and saveEnabled are compared as Boolean objects, so they come back boxed.
        assertEquals(Boolean.TRUE, read.enable);
        assertEquals(Boolean.TRUE, read.saveEnabled);
        assertTrue(read.backgroundInit);
        assertEquals(7.5, read.timeoutConnection, 0.0);
    }

    @Test
    public void unreadableSettingsGiveTheDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The text breaks off inside the object, so it cannot parse as JSON.
        prefs.edit().putString("internal_app_params", "{not json").commit();

        InternalAppParams read = DocReaderUtils.loadInternalAppParams(prefs);

        // The load still returns an object, with url and saveEnabled left null.
        assertNull(read.url);
        assertNull(read.saveEnabled);
    }
}
