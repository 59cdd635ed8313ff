package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import unnamed.DocReaderUtils;
import unnamed.DocumentData;
import unnamed.FaceMatchTask;
import unnamed.ImageDataResult;
import unnamed.NamedItem;
import unnamed.OpenResults;
import unnamed.ResultCallback2;
import unnamed.ResultCallback3;
import unnamed.ResultsHolder;
import unnamed.ScenarioBuilder;
import unnamed.ScenarioViewModel;

/**
 * Upload of files other than images, through the upload page's row that takes any file: a file that is no image fails
 * without a crash, a JSON result opens as the results, and a PDF goes to recognition; behind the licence check the
 * PDF's bytes reach the core's binary recognition, whose answer reaches the caller.
 */
// Native graphics, so that a file that is no image fails to decode as on a device.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class UploadFileJobTest {
    private static final String JSON_RESULT =
            "{\"ContainerList\":{\"List\":[{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":8,\"value\":\"UTO\"}]}}]}}";

    @Test
    public void uploadedTextJsonAndPdfFilesEachGetAnAnswer() throws Exception {
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        activity.getSharedPreferences("preferences", 0).edit().putBoolean("doFaceProcessing", false).commit();
        ShadowContentResolver.registerProviderInternal("test.files", new TypedFiles());
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        Uri text = Uri.parse("content://test.files/notes.txt");
        Uri json = Uri.parse("content://test.files/result.json");
        Uri pdf = Uri.parse("content://test.files/page.pdf");
        resolver.registerInputStreamSupplier(text, () -> new ByteArrayInputStream("no image".getBytes(StandardCharsets.UTF_8)));
        resolver.registerInputStreamSupplier(json, () -> new ByteArrayInputStream(JSON_RESULT.getBytes(StandardCharsets.UTF_8)));
        resolver.registerInputStreamSupplier(pdf, () -> new ByteArrayInputStream("%PDF-1.4".getBytes(StandardCharsets.UTF_8)));

        CaptureJobTest.click(activity.findViewById(R.id.container), activity.getString(R.string.strUploadFile));
        idle();
        NavHostFragment host = (NavHostFragment) activity.getFragmentStackManager().findFragmentById(R.id.container);
        ScenarioViewModel model = ((ScenarioFragment) host.getChildManager().findFragmentById(R.id.container)).getViewModel();

        // a file that is no image: nothing to recognise, the upload fails and no results open
        Throwable notImage = CaptureJobTest.failure(pick(activity, model, text));
        assertTrue(String.valueOf(notImage), notImage instanceof IllegalArgumentException);
        assertTrue(model.events.getValue() != OpenResults.INSTANCE);

        // a PDF goes to recognition, which the uninitialised reader refuses
        Throwable refused = CaptureJobTest.failure(pick(activity, model, pdf));
        assertEquals(400, ((DocumentReaderException) refused).getErrorCode());

        // a JSON result opens as the results without a scan
        pick(activity, model, json);
        for (int i = 0; i < 250 && model.events.getValue() != OpenResults.INSTANCE; i++) {
            Thread.sleep(20);
            idle();
        }
        assertSame(OpenResults.INSTANCE, model.events.getValue());
        assertEquals("UTO", ResultsHolder.getCurrentDocument().getText(8));
        // JSON without results is no result
        resolver.registerInputStreamSupplier(json, () -> new ByteArrayInputStream("{\"List\":[]}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(CaptureJobTest.failure(pick(activity, model, json)) instanceof IllegalArgumentException);
        // a provider that streams the file hands it over in parts: the whole file is read
        byte[] whole = JSON_RESULT.getBytes(StandardCharsets.UTF_8);
        resolver.registerInputStreamSupplier(json, () -> new SequenceInputStream(
                new ByteArrayInputStream(whole, 0, 40), new ByteArrayInputStream(whole, 40, whole.length - 40)));
        assertTrue(ScenarioViewModel.valueOf(pick(activity, model, json)) instanceof DocumentData);

        // behind the check, the PDF's bytes as the upload hands them on go to the core's binary recognition: the
        // core's answer (its licence refusal) reaches the caller
        DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
        byte[] bytes = "%PDF-1.4".getBytes(StandardCharsets.UTF_8);
        ImageDataResult input = new ImageDataResult("DTC", null, null, Collections.singletonList(bytes), null);
        AtomicReference<Object[]> answer = new AtomicReference<>();
        new FaceMatchTask(reader, input.items, new ResultCallback2(null, reader.scanSettings, 0), input,
                new ResultCallback3() {
                    @Override
                    public void onResult(int action, DocumentData results, DocumentReaderException error) {
                        answer.set(new Object[]{action, error});
                    }
                }, 0).run();
        for (int i = 0; i < 250 && answer.get() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("the core answers the binary recognition", answer.get());
        assertEquals(4, answer.get()[0]);
        assertTrue(((DocumentReaderException) answer.get()[1]).getMessage().contains("License"));
    }

    /** Picks a file on the row that takes any file, as a user does, and gives the recognition's outcome. */
    private static Object pick(MainActivity activity, ScenarioViewModel model, Uri file) throws Exception {
        model.scanResults.setValue(null);
        model.onItemClick(DocReaderUtils.toMenuItem(new NamedItem("DTC", ScenarioBuilder.DTC_PARAMS), true, null));
        idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("*/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        for (int i = 0; i < 250 && model.scanResults.getValue() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return model.scanResults.getValue();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Content of the test's own, typed by the file's extension as a document provider types it. */
    static final class TypedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            String path = uri.getPath();
            return path.endsWith(".json") ? "application/json" : path.endsWith(".pdf") ? "application/pdf" : "text/plain";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
