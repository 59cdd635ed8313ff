package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.ralnevio.common.CameraPermissionsActivity;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.ReaderFacade;
import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity;
import com.ralnevio.documentreader.demo.presentation.ui.fragment.scenario.ScenarioFragment;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.Camera2Fragment;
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
 * the reader is not initialised, and no results open. Behind the check, a scenario row's camera scan (the legacy
 * camera or Camera2) takes the capture button's picture to the core, and the results open with its answer; in
 * automatic capture, a scenario that the core marks for it takes the preview frames instead.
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
        assertFalse(ReaderFacade.instance().D());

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
        MdlJobTest.Holder core = new MdlJobTest.Holder(DOCUMENT, 0, null);
        try {
            CaptureActivity3 screen = openCaptureScreen();
            assertTrue("the legacy camera", screen.cameraFragment instanceof CameraPreviewController);
            ((SdkLogger) DocumentReaderImpl.getInstance().logger).debugEnabled = true;
            ShadowLog.clear();
            screen.findViewById(R.id.captureBtn).performClick();
            resultsShowTheDocument();
            ((SdkLogger) DocumentReaderImpl.getInstance().logger).debugEnabled = false;
            assertTrue(screen.isFinishing());
            // the camera's picture (the device's 40 x 30 JPEG) went to the core's recognition
            JSONObject picture = request().getJSONObject("imageInputParam");
            assertEquals(40, picture.getInt("width"));
            assertEquals(30, picture.getInt("height"));
        } finally {
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    @Test
    @Config(shadows = CameraImage.class)
    public void theCamera2ScanTakesTheButtonsPictureToTheCoreAndTheResultsOpen() throws Exception {
        MdlJobTest.Holder core = new MdlJobTest.Holder(DOCUMENT, 0, null);
        try {
            // the saved camera API setting: Camera2, on a phone whose back camera gives 640 x 480 frames
            RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putInt("cameraMode", 2).commit();
            CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
            ShadowCameraCharacteristics device = shadowOf(back);
            device.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
            device.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            device.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, 1);
            device.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
            device.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
            StreamConfiguration[] sizes = {new StreamConfiguration(0x22, 640, 480, false), new StreamConfiguration(35, 640, 480, false)};
            StreamConfigurationDuration[] none = {};
            device.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(sizes, none, none,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
            shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

            CaptureActivity3 screen = openCaptureScreen();
            assertTrue("Camera2", screen.cameraFragment instanceof Camera2Fragment);
            screen.findViewById(R.id.captureBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull("the button waits for the camera's still", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            // the camera writes the still to the session's image reader
            Surface session = ((Camera2Fragment) screen.cameraFragment).imageReader.getSurface();
            session.unlockCanvasAndPost(session.lockCanvas(null));
            resultsShowTheDocument();
            assertTrue("the still was recognised: " + core.commands, core.commands.contains(12104));
        } finally {
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    @Test
    @Config(shadows = CameraAndCropJobTest.PictureCamera.class)
    public void theCaptureModeDecidesWhetherPreviewFramesOrTheButtonsPictureAreRecognised() throws Exception {
        MdlJobTest.Holder core = new MdlJobTest.Holder(DOCUMENT, 0, null);
        try {
            // the saved capture mode, Manual capture, as the start applies it: frames wait, the button's picture is recognised
            RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit().putInt("captureMode", 2).commit();
            MainActivity main = startLicensed(true);
            CaptureActivity3 screen = openCaptureScreen(main);
            previewFrames(screen);
            assertFalse("frames wait for the button: " + core.commands, core.commands.contains(12101));
            screen.findViewById(R.id.captureBtn).performClick();
            nextStarted(ResultsActivityTabbed.class);
            assertTrue(core.commands.contains(12104));

            // Settings → Advanced → capture mode: Automatic; the scenario that the core marks takes the preview frames
            SettingsAdvancedActivity advanced = Robolectric.buildActivity(SettingsAdvancedActivity.class).setup().get();
            assertTrue(MainMenuJobTest.click(advanced.findViewById(android.R.id.content), advanced.getString(R.string.strCaptureModeValues)));
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            core.commands.clear();
            previewFrames(openCaptureScreen(main));
            nextStarted(ResultsActivityTabbed.class);
            assertTrue("preview frames went to the core: " + core.commands, core.commands.contains(12101));
            assertFalse("no button was pressed", core.commands.contains(12104));

            // a scenario that the core does not mark waits for the button
            core.commands.clear();
            previewFrames(openCaptureScreen(startLicensed(false)));
            assertFalse(core.commands.contains(12101));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    /** The results screen that the scan opens shows the core's document. */
    private static void resultsShowTheDocument() throws Exception {
        Intent results = nextStarted(ResultsActivityTabbed.class);
        String shown = AppStartTest.screen(Robolectric.buildActivity(ResultsActivityTabbed.class, results).setup().get());
        assertTrue(shown, shown.contains("#nameSurnameTv \"SMITH\""));
    }

    /** The legacy camera's preview frames, as the device hands them to the screen. */
    private static void previewFrames(CaptureActivity3 screen) throws Exception {
        Camera camera = ((CameraPreviewController) screen.cameraFragment).camera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        for (int i = 0; i < 8; i++) {
            shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The core's answer: a document with its name. */
    static final String DOCUMENT = "{\"action\":0,\"docReaderResults\":{\"ContainerList\":{\"List\":"
            + "[{\"result_type\":36,\"Text\":{\"fieldList\":[{\"fieldType\":25,\"value\":\"SMITH\"}]}}]}}}";

    /** The camera's images: YUV planes, as the device writes them to the app's image reader. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class CameraImage extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            int size = getWidth() * getHeight();
            return new Image.Plane[]{plane(1, size), plane(2, size / 2), plane(2, size / 2)};
        }

        private Image.Plane plane(int pixelStride, int size) {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            return new Image.Plane() {
                public int getRowStride() {
                    return getWidth();
                }

                public int getPixelStride() {
                    return pixelStride;
                }

                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }
    }

    /**
     * The camera scan from the app's start behind the licence check: the main page's "Identity document", then
     * "Full process", opens the capture screen through the camera permission screen.
     */
    static CaptureActivity3 openCaptureScreen() throws Exception {
        return openCaptureScreen(startLicensed(false));
    }

    /**
     * The app's start behind the licence check, on a phone with a back camera and the camera permission granted; the
     * core's init reply marks the Full process scenario for timed capture, or not.
     */
    static MainActivity startLicensed(boolean timed) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        MainActivity activity = MainActivityHostTest.startMainActivity().get();
        activity.getSharedPreferences("preferences", 0).edit().putBoolean("doFaceProcessing", false).commit();
        new CoreInitTask(activity, null, null, new Observer(ReaderFacade.instance())).onReply("{\"command\":12102,\"action\":0,"
                + "\"scenarios\":[{\"name\":\"Mrz\"},{\"name\":\"FullProcess\",\"timedCapture\":" + timed + "}]}");
        // the saved settings, as the start applies them once the init has passed (the camera API setting: Camera1)
        ScanStateHelper.readOptions(activity.getSharedPreferences("preferences", 0));
        // the main page shows the scenarios once it is shown again
        click(activity.findViewById(R.id.container), activity.getString(R.string.strUploadFile));
        shadowOf(Looper.getMainLooper()).idle();
        activity.getBackDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.findViewById(R.id.container), activity.getString(R.string.strIdentityDocument));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The main page's "Full process" with the camera; the screen is returned once the display has shown its preview. */
    static CaptureActivity3 openCaptureScreen(MainActivity activity) throws Exception {
        click(activity.findViewById(R.id.container), activity.getString(R.string.strScenarioNameFullProcess));
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(CameraPermissionsActivity.class, nextStarted(CameraPermissionsActivity.class)).setup();
        CaptureActivity3 screen = Robolectric.buildActivity(CaptureActivity3.class, nextStarted(CaptureActivity3.class)).setup().get();
        for (int i = 0; i < 250 && !(screen.cameraActive && screen.cameraFragment.isRunning); i++) {
            showPreview(screen.getWindow().getDecorView());
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the camera runs", screen.cameraFragment.isRunning);
        assertFalse(screen.isFinishing());
        return screen;
    }

    /** The display makes a camera preview's surface once the camera waits for it. */
    private static void showPreview(View view) {
        if (view instanceof TextureView && !((TextureView) view).isAvailable() && ((TextureView) view).getSurfaceTextureListener() != null) {
            SurfaceTexture surface = new SurfaceTexture(0);
            ((TextureView) view).setSurfaceTexture(surface);
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 640, 480);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showPreview(((ViewGroup) view).getChildAt(i));
        }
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
