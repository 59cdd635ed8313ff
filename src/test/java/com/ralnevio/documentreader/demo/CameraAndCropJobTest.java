package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.ralnevio.documentreader.api.CaptureActivity3;
import com.ralnevio.documentreader.api.CropImageActivity;
import com.ralnevio.documentreader.api.DocumentReaderImpl;
import com.ralnevio.documentreader.api.errors.DocumentReaderException;
import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;
import com.ralnevio.dr.fullauthrfid.R;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import unnamed.Camera2Fragment;
import unnamed.CameraPreviewController;
import unnamed.CaptureScreenFragment;
import unnamed.DocumentData;
import unnamed.FrameDeliveryTask;
import unnamed.ReaderUtils;
import unnamed.ResultCallback3;
import unnamed.ScanStateHelper;
import unnamed.SdkLogger;

/**
 * The reader's capture and crop screens behind the licence check (the capture screen closes at it, so its button is
 * pressed on the screen as the check leaves it to run): a press takes the camera's picture to recognition, on Camera2
 * and on the legacy camera that the camera API setting gives by default, and the manual crop shows the corners on the
 * core's document image and answers its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAndCropJobTest {
    @Test
    public void theCaptureButtonTakesTheCamerasPictureToRecognition() {
        // the screen's camera and its panel, not shown (the panel leaves its buttons alone until it is)
        CaptureActivity3 screen = Robolectric.buildActivity(CaptureActivity3.class).get();
        screen.cameraUi = new CaptureScreenFragment();
        Camera2Fragment camera = new Camera2Fragment();
        screen.cameraFragment = camera;

        screen.setOrientationCapture(R.id.captureBtn);
        assertNotNull("the press waits for a picture", camera.pendingCallback);
        // the camera hands on its picture (Robolectric's image reader gives no planes to read it from)
        new FrameDeliveryTask(camera.imageListener, 3, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null,
                System.currentTimeMillis()).run();
        assertNotNull("the picture goes to recognition", screen.scheduler);
        screen.scheduler.shutdownNow();
        assertFalse("the press's picture is taken once", screen.scanSession.awaitingPicture);
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void onTheLegacyCameraTheCaptureButtonTakesItsPictureToRecognition() throws Exception {
        // the saved settings as the reader's start loads them: the camera API setting is Camera1 by default
        ScanStateHelper.readOptions(RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0));
        assertEquals("the screen takes the legacy camera", 1, ReaderUtils.pickPreviewMode(1280, 720));
        CaptureActivity3 screen = Robolectric.buildActivity(CaptureActivity3.class).get();
        screen.cameraUi = new CaptureScreenFragment();
        CameraPreviewController camera = new CameraPreviewController();
        screen.cameraFragment = camera;
        // the camera opens through its own open task, as the screen starts it
        camera.host = screen;
        camera.cameraId = 0;
        camera.cameraView = new TextureView(screen);
        camera.setTargetSize(640, 480);
        camera.startPreview();
        for (int i = 0; i < 250 && camera.camera == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        screen.setOrientationCapture(R.id.captureBtn);
        assertNotNull("the camera's picture goes to recognition", screen.scheduler);
        screen.scheduler.shutdownNow();
        assertFalse("the press's picture is taken once", screen.scanSession.awaitingPicture);
        assertNull(camera.pendingCallback);
    }

    /** The legacy camera as a device's: it tells its angles and takes a JPEG picture (Robolectric's gives neither). */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @RealObject
        Camera camera;

        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            parameters.set("horizontal-view-angle", "60");
            parameters.set("vertical-view-angle", "45");
            parameters.set("focal-length", "4");
            return parameters;
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    @Test
    public void theManualCropShowsTheImagesCornersAndAnswersItsCaller() throws Exception {
        MainActivityHostTest.startMainActivity();
        DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
        ((SdkLogger) reader.logger).debugEnabled = true;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // the core's results with the document image and no document position
        reader.results = DocumentData.parse(new JSONObject("{\"ContainerList\":{\"List\":[{\"result_type\":6,"
                + "\"Images\":{\"fieldList\":[{\"fieldType\":207,\"valueList\":[{\"source\":0,\"value\":\""
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}]}]}}]}}"));

        AtomicReference<Object[]> answer = new AtomicReference<>();
        ResultCallback3 caller = new ResultCallback3() {
            @Override
            public void onResult(int action, DocumentData results, DocumentReaderException error) {
                answer.set(new Object[]{action, error});
            }
        };
        reader.startCropActivity(RuntimeEnvironment.getApplication(), true, caller);
        CropImageActivity crop = startCrop();
        PolygonView polygon = find(crop.getWindow().getDecorView(), PolygonView.class);
        assertEquals(View.VISIBLE, polygon.getVisibility());
        // the default corners are the whole image
        Map<Integer, PointF> corners = polygon.getPoints();
        assertEquals(900, corners.get(3).x, 1);
        assertEquals(600, corners.get(3).y, 1);
        assertEquals(0, corners.get(0).x, 1);

        // OK sends the image inside the corners, with its size, to the core; the core's answer reaches the caller
        ShadowLog.clear();
        find(crop.getWindow().getDecorView(), Button.class).performClick();
        for (int i = 0; i < 250 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((SdkLogger) reader.logger).debugEnabled = false;
        assertNotNull("the caller gets the crop's answer", answer.get());
        assertEquals(4, answer.get()[0]);
        assertTrue(crop.isFinishing());
        String request = ShadowLog.getLogsForTag("[RegulaSDK]").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("Frame | InputParams")).findFirst().get().replace("\\", "");
        assertTrue(request, request.contains("imageInputParam") && request.contains("\"width\":900,\"height\":600"));

        // with no image there is nothing to crop: OK, like Back, gives the caller the results as they are
        reader.results = new DocumentData();
        answer.set(null);
        reader.startCropActivity(RuntimeEnvironment.getApplication(), true, caller);
        CropImageActivity empty = startCrop();
        find(empty.getWindow().getDecorView(), Button.class).performClick();
        assertEquals(3, answer.get()[0]);
        assertNull(answer.get()[1]);
        assertTrue(empty.isFinishing());
        answer.set(null);
        reader.startCropActivity(RuntimeEnvironment.getApplication(), true, caller);
        CropImageActivity back = startCrop();
        back.onBackPressed();
        assertEquals(3, answer.get()[0]);
        assertTrue(back.isFinishing());
    }

    private static CropImageActivity startCrop() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
