/*
 * Checks the SDK's manual crop screen from two ends. The first test starts the app behind the
 * licence check with manualCrop saved in processParams. A shadowed legacy camera hands a 40 x 30
 * JPEG to the capture screen, and the core answers with a 900 x 600 PNG that the crop screen
 * shows. Two corner handles are dragged and OK is pressed, and the logged recognition request is
 * read back to compare the corners. The second test calls startCropActivity directly with empty
 * results and checks that OK and Back both end the screen, giving the caller action 3 and no
 * error. The first test restores the shared reader and licence state in finally.
 */
package com.ralnevio.documentreader.demo;

import static org.junit.Assert.assertEquals;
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
import android.view.MotionEvent;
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
import unnamed.DocumentData;
import unnamed.ResultCallback3;
import unnamed.SdkLogger;

/**
 * The manual crop behind the licence check: from the app's start, a camera scan with manual crop on opens the crop
 * screen on the core's document image, and the corners that the user moves go to the core as the document position;
 * with no image, or on Back, the caller gets the results as they are. The legacy camera here is a device's.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAndCropJobTest {
    /** The legacy camera as a device's: it tells its angles and takes a JPEG picture (Robolectric's gives neither). */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Robolectric injects the real Camera this shadow sits on, so takePicture can pass it to
         * the JPEG callback.
         */
        @RealObject
        Camera camera;

        @Implementation
        @Override
        protected Camera.Parameters getParameters() {
            // Adds view angles and focal length on top of Robolectric's default parameters, as
            // string values.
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
            // A blank 40 x 30 ARGB bitmap compressed to JPEG at quality 90 serves as the photo; it
            // goes synchronously to the JPEG callback, and the shutter and raw callbacks are never
            // called.
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
            jpeg.onPictureTaken(picture.toByteArray(), camera);
        }
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void theManualCropFromTheCaptureSendsTheMovedCornersAsTheDocumentPosition() throws Exception {
        // Saved before the capture screen opens, so it is in place when the settings are read;
        // commit writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0).edit()
                .putString("processParams", "{\"manualCrop\":true}").commit();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The core's image is 900 x 600, unlike the camera's 40 x 30, so the width and corner
        // asserts show the crop worked on the core's image.
        Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // the core, behind the licence check, answers with the document image and no document position
        MdlJobTest.Holder core = new MdlJobTest.Holder("{\"action\":0,\"docReaderResults\":{\"ContainerList\":{\"List\":["
                + "{\"result_type\":6,\"Images\":{\"fieldList\":[{\"fieldType\":207,\"valueList\":[{\"source\":0,\"value\":\""
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}]}]}}]}}}", 0, null);
        // The reader is a process-wide singleton, so what this test sets on it is reset in
        // finally.
        DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
        try {
            CaptureActivity3 screen = CaptureJobTest.openCaptureScreen();
            ((SdkLogger) reader.logger).debugEnabled = true;
            // Debug logging is on and the log cleared just before the capture, so request() sees
            // only what this capture logs; logging goes off again once the results screen has
            // started.
            ShadowLog.clear();
            screen.findViewById(R.id.captureBtn).performClick();
            // The crop screen is built from the intent the capture started; nextStarted waits for
            // that start.
            CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                    CaptureJobTest.nextStarted(CropImageActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the capture asks for the manual crop", CaptureJobTest.request().getJSONObject("processParam").getBoolean("manualCrop"));
            PolygonView polygon = find(crop.getWindow().getDecorView(), PolygonView.class);
            assertEquals(View.VISIBLE, polygon.getVisibility());
            // the default corners are the whole image
            Map<Integer, PointF> corners = polygon.getPoints();
            assertEquals(900, corners.get(3).x, 1);
            assertEquals(600, corners.get(3).y, 1);
            assertEquals(0, corners.get(0).x, 1);

            // the user moves two opposite corners inwards; OK sends the image with its corners to the core
            drag(polygon.cornerTopLeft, 30, 20);
            drag(polygon.cornerBottomRight, -60, -40);
            corners = polygon.getPoints();
            assertTrue(corners.get(0).x > 1 && corners.get(3).y < 599);
            // find returns the first Button in a depth-first walk of the decor view, which this
            // test takes as OK.
            find(crop.getWindow().getDecorView(), Button.class).performClick();
            // the crop's answer goes to the app, which opens the results
            CaptureJobTest.nextStarted(ResultsActivityTabbed.class);
            ((SdkLogger) reader.logger).debugEnabled = false;
            assertTrue(crop.isFinishing());
            // The latest logged request is now the one the crop sent: it lacks manualCrop and
            // carries docPosition in the image's 900 x 600 frame.
            JSONObject request = CaptureJobTest.request();
            assertEquals(900, request.getJSONObject("imageInputParam").getInt("width"));
            JSONObject params = request.getJSONObject("processParam");
            assertFalse("the corners stand instead of a new crop", params.has("manualCrop"));
            JSONObject position = params.getJSONObject("docPosition");
            assertEquals(900, position.getInt("Width"));
            assertEquals(600, position.getInt("Height"));
            String[] names = {"LeftTop", "RightTop", "LeftBottom", "RightBottom"};
            // Each corner from the view must match the named point in docPosition to within 0.01.
            for (int i = 0; i < 4; i++) {
                assertEquals(names[i], corners.get(i).x, position.getJSONObject(names[i]).getDouble("x"), 0.01);
                assertEquals(names[i], corners.get(i).y, position.getJSONObject(names[i]).getDouble("y"), 0.01);
            }
            assertNull("the crop's answer ends its document position", reader.scanSettings.docPosition);
        } finally {
            // Reset even when an assert fails, so the singleton's crop setting, the registered
            // core and the licence state do not carry into later tests.
            reader.scanSettings.manualCrop = null;
            core.remove();
            MdlJobTest.unlicensed();
        }
    }

    @Test
    public void theManualCropWithNoImageOrBackGivesTheCallerTheResultsAsTheyAre() throws Exception {
        MainActivityHostTest.startMainActivity();
        DocumentReaderImpl reader = DocumentReaderImpl.getInstance();
        AtomicReference<Object[]> answer = new AtomicReference<>();
        ResultCallback3 caller = new ResultCallback3() {
            @Override
            public void onResult(int action, DocumentData results, DocumentReaderException error) {
                answer.set(new Object[]{action, error});
            }
        };
        // with no image there is nothing to crop: OK, like Back, gives the caller the results as they are
        reader.results = new DocumentData();
        // startCrop then picks up the intent this call starts and builds the screen from it.
        reader.startCropActivity(RuntimeEnvironment.getApplication(), true, caller);
        CropImageActivity empty = startCrop();
        find(empty.getWindow().getDecorView(), Button.class).performClick();
        // OK with nothing to crop gives the caller action 3 and a null error; Back below must give
        // the same action.
        assertEquals(3, answer.get()[0]);
        assertNull(answer.get()[1]);
        assertTrue(empty.isFinishing());
        // Cleared so the second check shows that Back itself called the caller.
        answer.set(null);
        reader.startCropActivity(RuntimeEnvironment.getApplication(), true, caller);
        CropImageActivity back = startCrop();
        back.onBackPressed();
        assertEquals(3, answer.get()[0]);
        assertTrue(back.isFinishing());
    }

    /** A finger drags the handle by (dx, dy). */
    private static void drag(View handle, float dx, float dy) {
        // Down at the handle's origin, one move to (dx, dy), then up there; all event times are 0.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dx, dy, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dx, dy, 0));
    }

    private static CropImageActivity startCrop() {
        // Takes and removes the next started intent, so repeated calls see successive starts.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Preorder depth-first: the root itself is checked before its children and the first match
        // wins; null means no view of that type.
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
