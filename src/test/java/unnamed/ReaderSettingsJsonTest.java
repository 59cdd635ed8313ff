/*
 * Round-trips ReaderConfig2 through toJsonString and loadFromJson, then checks the separate
 * request JSON from buildRequestJson, where units and names differ from the stored form; a second
 * test checks that bad input to loadFromJson leaves fields untouched.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's settings as the settings store saves and reloads them, and as the request to the core carries them. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsJsonTest {
    @Test
    public void settingsSurviveSaveAndReload() throws Exception {
        ReaderConfig2 saved = new ReaderConfig2();
        saved.e = "FullProcess";          // set under the short name the screens use
        saved.z = 2.5;                    // timeout, seconds
        saved.minDPI = 300;
        saved.perspectiveAngle = -1;      // negative: left out
        saved.documentIdList = new int[] {7, 9};
        saved.captureButtonScenario = "Mrz";
        saved.imageQa.expectedPass = new int[] {1, 42, 6};

        String json = saved.toJsonString();
        ReaderConfig2 loaded = new ReaderConfig2();
        loaded.loadFromJson(json);

        // The value written to e comes back through getScenario, and the one written to z comes
        // back as timeout.
        assertEquals("FullProcess", loaded.getScenario());
        assertEquals(2.5, loaded.timeout, 0);
        assertEquals(Integer.valueOf(300), loaded.minDPI);
        assertNull(loaded.perspectiveAngle);
        assertArrayEquals(new int[] {7, 9}, loaded.documentIdList);
        assertArrayEquals("unknown stage codes are dropped", new int[] {1, 6}, (int[]) loaded.imageQa.expectedPass);

        // Built from the saved object: 2.5 s becomes 2500, captureButtonScenario is omitted, and
        // stage codes 1 and 6 come out as the names focusCheck and moireCheck, with 42 absent.
        JSONObject request = new JSONObject(saved.buildRequestJson());
        assertEquals("the core takes milliseconds", 2500, request.getInt("timeout"));
        assertFalse(request.has("captureButtonScenario"));
        assertEquals(new JSONArray("[\"focusCheck\",\"moireCheck\"]").toString(),
                request.getJSONObject("imageQa").getJSONArray("expectedPass").toString());
    }

    @Test
    public void emptyOrBrokenJsonKeepsTheSettings() {
        ReaderConfig2 config = new ReaderConfig2();
        config.scenario = "Mrz";
        // Empty, null and malformed input must neither throw nor reset a field set beforehand.
        config.loadFromJson("");
        config.loadFromJson(null);
        assertEquals("Mrz", config.getScenario());
        config.loadFromJson("{not json");
        assertEquals("Mrz", config.getScenario());
    }
}
