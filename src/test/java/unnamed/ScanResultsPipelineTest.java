package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A scan's document on its way to the results (the reader itself never scans with the licence refused, so the
 * document is handed to the scenario model's outcome path as a finished scan hands it): with face processing off and
 * saving on, it is saved under ScanResults, becomes the current result, and the results open.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultsPipelineTest {
    @Test
    public void scannedDocumentIsSavedAndBecomesTheCurrentResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("doFaceProcessing", false)
                .putString("internal_app_params", "{\"saveEnabled\":true}").commit();
        ScenarioViewModel model = (ScenarioViewModel) new Injector(app).get(ScenarioViewModel.class);
        DocumentData data = DocumentData.parse(new org.json.JSONObject(
                "{\"ContainerList\":{\"List\":[{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":8,\"value\":\"UTO\"}]}}]}}"));

        Method finish = ScenarioViewModel.class.getDeclaredMethod("finish", Object.class);
        finish.setAccessible(true);
        finish.invoke(model, data);
        // the save tasks run off the main thread; the results open once they are done
        for (int i = 0; i < 250 && model.events.getValue() != OpenResults.INSTANCE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertSame(data, ResultsHolder.getCurrentDocument());
        assertSame(data, ((PageResult2) ResultsHolder.currentResult).data);
        assertEquals(2, ResultsHolder.currentResult.liveness.status);
        assertSame(OpenResults.INSTANCE, model.events.getValue());
        try (Stream<java.nio.file.Path> files = Files.walk(new File(app.getExternalFilesDir(null), "ScanResults").toPath())) {
            File saved = files.filter(path -> path.endsWith("result.json")).findFirst().get().toFile();
            // saved in the form the saved-results screen reads back
            org.json.JSONObject json = new org.json.JSONObject(new String(Files.readAllBytes(saved.toPath())));
            assertEquals(data.rawJson, json.getString("docReaderResults"));
            assertEquals(2, new org.json.JSONObject(json.getString("livenessResults")).getInt("livenessStatus"));
            assertEquals("UTO_", saved.getParentFile().getName().substring(0, 4));
        }
    }
}
