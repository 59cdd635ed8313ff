package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.common.CameraPermissionsActivity;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.k;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.CameraPreviewController;
import unnamed.CoreInitTask;
import unnamed.DocReaderUtils;
import unnamed.NamedItem;
import unnamed.Observer;
import unnamed.ScanStateHelper;
import unnamed.ScenarioState;
import unnamed.SdkLogger;

/**
 * Capture and recognition with the licence refused: the main page's "Upload file" leads to a page that picks files
 * and has no document to offer; an image picked for a document goes to the reader's recognition, which answers that
 * the reader is not initialised, and no results open. Behind the check, a scenario row's camera scan takes the
 * capture button's picture to the core, and the results open with its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureJobTest {
    @Test
    public void uploadOffersNoDocumentAndRecognitionAnswersNotInitialised() throws Exception {
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        click(activity.findViewById(R.id.container), activity.getString(R.string.strUploadFile));
        shadowOf(Looper.getMainLooper()).idle();

        NavHostFragment host = (NavHostFragment) activity.getFragmentStackManager().findFragmentById(R.id.container);
        ScenarioFragment page = (ScenarioFragment) host.getChildManager().findFragmentById(R.id.container);
        ScenarioState state = (ScenarioState) page.getViewModel().stateHolder.getValue();
        assertEquals("upload", state.scenario);
        assertTrue("the upload page picks files", page.getArguments().getBoolean("via_gallery"));
        assertTrue("the reader is not initialised, so it has no document to offer", state.items.isEmpty());
        assertFalse(k.t().D());

        // a document row, as the page shows one with a licensed reader, asks for images
        page.getViewModel().onItemClick(DocReaderUtils.toMenuItem(new NamedItem("FullProcess", NamedItem.DEFAULT_PARAMS), true, null));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // the picked image goes to the reader's recognition
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://test.images/page.png");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        shadowOf(Looper.getMainLooper()).idle();
        Throwable error = failure(page.getViewModel().scanResults.getValue());
        assertEquals(400, ((DocumentReaderException) error).getErrorCode());
        assertTrue(error.getMessage(), error.getMessage().contains("Document reader is not initialized"));
        assertEquals("the page shows the error", error.getMessage(), ShadowToast.getTextOfLatestToast());
        assertEquals(chooser.intent, shadowOf(activity).getNextStartedActivity());
        assertNull("a failed recognition opens no results", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @Config(shadows = CameraAndCropJobTest.PictureCamera.class)
    public void aScenarioRowScansWithTheLegacyCameraAndTheResultsOpenWithItsData() throws Exception {
        // the core, behind the licence check, answers the capture's picture with a document
        MdlJobTest.Holder core = new MdlJobTest.Holder("{\"action\":0,\"docReaderResults\":{\"ContainerList\":{\"List\":"
                + "[{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":25,\"value\":\"SMITH\"}]}}]}}}", 0, null);
        try {
            CaptureActivity3 screen = openCaptureScreen();
            assertTrue("the legacy camera", screen.cameraFragment instanceof CameraPreviewController);
            ((SdkLogger) DocumentReaderImpl.getInstance().logger).debugEnabled = true;
            ShadowLog.clear();
            screen.findViewById(R.id.captureBtn).performClick();
            Intent results = nextStarted(ResultsActivityTabbed.class);
            ((SdkLogger) DocumentReaderImpl.getInstance().logger).debugEnabled = false;
            assertTrue(screen.isFinishing());
            // the camera's picture (the device's 40 x 30 JPEG) went to the core's recognition
            JSONObject picture = request().getJSONObject("imageInputParam");
            assertEquals(40, picture.getInt("width"));
            assertEquals(30, picture.getInt("height"));
            String shown = AppStartTest.screen(Robolectric.buildActivity(ResultsActivityTabbed.class, results).setup().get());
            assertTrue(shown, shown.contains("#nameSurnameTv \"SMITH\""));
        } finally {
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    /**
     * The camera scan from the app's start behind the licence check, with the camera permission granted: the main page's
     * "Identity document", then "Full process", opens the capture screen through the camera permission screen; it is
     * returned once its camera has opened.
     */
    static CaptureActivity3 openCaptureScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        activity.getSharedPreferences("preferences", 0).edit().putBoolean("doFaceProcessing", false).commit();
        new CoreInitTask(activity, null, null, new Observer(k.t())).onReply("{\"command\":12102,\"action\":0,"
                + "\"scenarios\":[{\"name\":\"Mrz\"},{\"name\":\"FullProcess\"}]}");
        // the saved settings, as the start applies them once the init has passed (the camera API setting: Camera1)
        ScanStateHelper.readOptions(activity.getSharedPreferences("preferences", 0));
        // the main page shows the scenarios once it is shown again
        click(activity.findViewById(R.id.container), activity.getString(R.string.strUploadFile));
        shadowOf(Looper.getMainLooper()).idle();
        activity.getBackDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.container), activity.getString(R.string.strIdentityDocument));
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.container), activity.getString(R.string.strScenarioNameFullProcess));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(CameraPermissionsActivity.class, nextStarted(CameraPermissionsActivity.class)).setup();
        CaptureActivity3 screen = Robolectric.buildActivity(CaptureActivity3.class, nextStarted(CaptureActivity3.class)).setup().get();
        for (int i = 0; i < 250 && !(screen.cameraActive && screen.cameraFragment.isRunning); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(screen.isFinishing());
        return screen;
    }

    /** The next screen started, of the given class, waiting for it. */
    static Intent nextStarted(Class<? extends Activity> screen) throws Exception {
        for (int i = 0; i < 250 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " did not start", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The last recognition request that the reader logged for the core. */
    static JSONObject request() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("[RegulaSDK]");
        String frame = "Frame | InputParams: ";
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith(frame)) {
                return new JSONObject(logs.get(i).msg.substring(frame.length()));
            }
        }
        throw new AssertionError("no request");
    }

    static void click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Calls a suspend function of the manager (one returning a Result has a mangled JVM name unless it is given one);
     * its outcome goes to outcome, at once or when it resumes.
     */
    static void suspendCall(AtomicReference<Object> outcome, Object target, String name, Object... args) throws Exception {
        Object[] all = Arrays.copyOf(args, args.length + 1);
        all[args.length] = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                outcome.set(result);
            }
        };
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) || method.getName().startsWith(name + "-")) {
                Object direct = method.invoke(target, all);
                if (direct != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    outcome.set(direct);
                }
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** The error of a failed kotlin.Result (boxed, or as its bare value). */
    static Throwable failure(Object result) throws Exception {
        Object value = result instanceof Result ? Result.class.getMethod("unbox-impl").invoke(result) : result;
        assertTrue("a failure: " + value, value instanceof Result.Failure);
        return ((Result.Failure) value).exception;
    }
}
