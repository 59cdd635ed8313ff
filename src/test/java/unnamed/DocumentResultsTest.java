/*
 * Parses a hand-built results JSON through DocumentData.fromJson and checks the lookups by field
 * type, image source, page and light index. It also checks the per-page result search, the page
 * count and the status report. An empty object yields no fields, while truncated JSON raises
 * JSONException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The core's results JSON as the reader parses it, and the lookups the results screens make on it. */
@RunWith(RobolectricTestRunner.class)
public class DocumentResultsTest {
    /**
     * Encodes a blank bitmap as PNG in Base64 without line wraps so it can sit inside a JSON
     * string; the two widths, 4 and 8, tell the returned images apart.
     */
    private static String png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Four containers: text fields on page 0, and two images of field 201 from sources 6 and 103,
     * the second on page 1. The other two are a type 3 result with value 1 on page 1 and a status
     * block lacking authenticity and BAC entries.
     */
    private static String results() {
        return "{\"ContainerList\":{\"List\":["
                + "{\"result_type\":36,\"page_idx\":0,\"Text\":{\"fieldList\":["
                + "{\"fieldType\":25,\"value\":\" SMITH\\nJOHN \"},{\"fieldType\":12,\"value\":\"M\"},"
                + "{\"fieldType\":185,\"value\":\"41\"}]}},"
                + "{\"result_type\":37,\"page_idx\":0,\"Images\":{\"fieldList\":["
                + "{\"fieldType\":201,\"valueList\":[{\"source\":6,\"lightIndex\":6,\"value\":\"" + png(4, 6) + "\"},"
                + "{\"source\":103,\"pageIndex\":1,\"lightIndex\":6,\"value\":\"" + png(8, 5) + "\"}]}]}},"
                + "{\"result_type\":3,\"page_idx\":1,\"value\":1},"
                + "{\"result_type\":33,\"page_idx\":1,\"Status\":{\"overallStatus\":1,"
                + "\"detailsOptical\":{\"docType\":1,\"text\":0},\"detailsRFID\":{\"PA\":1}}}]}}";
    }

    @Test
    public void parsesTheCoreResultsAndAnswersTheScreensLookups() throws Exception {
        DocumentResult document = (DocumentResult) DocumentData.fromJson(results());

        // The doubled backslash puts a real newline in the JSON value, and the value comes back
        // with its spaces and newline untouched.
        assertEquals(" SMITH\nJOHN ", document.getTextFieldValue(25));
        assertEquals("M", document.getTextFieldValue(12));
        assertEquals("41", document.getTextFieldValue(185));
        assertNull(document.getTextFieldValue(26));

        Bitmap portrait = document.getGraphicFieldImage(201, 6);
        Bitmap front = document.getGraphicFieldImage(201, 103);
        assertNotNull(portrait);
        assertNotNull(front);
        assertEquals(4, portrait.getWidth());
        assertEquals(8, front.getWidth());
        assertNull(document.getGraphicFieldImage(201, 7));
        assertNull(document.getGraphicFieldImage(207, 6));
        // findImage also matches page and light index; the source 103 image lies on page 1, so
        // asking for page 0 finds nothing.
        assertNotNull(document.findImage(201, 103, 1, 6));
        assertNull("a field of another page", document.findImage(201, 103, 0, 6));

        assertEquals(1, document.findResult(3, 1).value);
        assertNull(document.findResult(3, 0));
        // A page of -1 matches any page, so the type 3 result on page 1 is found.
        assertEquals(1, document.findResult(3, -1).value);
        assertEquals(2, document.statistics.summary.pageCount);

        assertEquals(1, document.status);
        assertEquals(1, document.report.visualResult.documentTypeStatus);
        assertEquals(0, document.report.visualResult.textFieldsStatus);
        // Statuses absent from the JSON, authenticity here and BAC under detailsRFID, both read as
        // 2.
        assertEquals("not in the results: not done", 2, document.report.visualResult.authenticityStatus);
        assertEquals(1, document.report.chipResult.passiveAuthStatus);
        assertEquals(2, document.report.chipResult.bacStatus);
    }

    @Test
    public void emptyResultsGiveNoFields() throws Exception {
        DocumentData document = DocumentData.fromJson("{}");
        assertTrue(document.fields.isEmpty());
        assertNull(document.getTextFieldValue(25));
        assertNull(document.getImage(201, 6));
        assertEquals(0, document.statistics.summary.pageCount);
    }

    @Test(expected = org.json.JSONException.class)
    public void brokenResultsAreAnError() throws Exception {
        DocumentData.fromJson("{\"ContainerList\":");
    }
}
