/*
 * Collects the preview sizes the chosen camera supports, off the main thread. Camera modes 0 and 2
 * query Camera2's stream configuration map for SurfaceTexture outputs, and any other mode opens
 * the camera through the legacy API to read its supported preview sizes. The list then goes to the
 * settings screen on the UI thread, followed by SettingsUpdater mode 1 with the insert, position
 * and scroll flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import com.ralnevio.documentreader.demo.SettingsAdvancedActivity;

import java.util.ArrayList;

/**
 * Reads the chosen camera's preview sizes off the main thread (camera modes 0 and 2 through
 * Camera2, others through the legacy API), then rebuilds the settings' preview size section.
 */
public class CameraStarter implements Runnable {
    public final SettingsAdvancedActivity activity;
    public final int cameraMode;
    public final IntHolder cameraId;
    public final boolean insert;
    public final int position;
    public final boolean scroll;

    public CameraStarter(SettingsAdvancedActivity activity, int cameraMode, IntHolder cameraId, boolean insert, int position, boolean scroll) {
        this.activity = activity;
        this.cameraMode = cameraMode;
        this.cameraId = cameraId;
        this.insert = insert;
        this.position = position;
        this.scroll = scroll;
    }

    @Override
    public void run() {
        ArrayList<PreviewSize> sizes = new ArrayList<>();
        if (cameraMode == 0 || cameraMode == 2) {
            CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
            try {
                // The Camera2 id is the integer id as a string, e.g. 1 becomes "1"; a missing map
                // or a null output array leaves the list empty.
                StreamConfigurationMap map = manager.getCameraCharacteristics(String.valueOf(cameraId.value))
                        .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size[] outputs = map == null ? null : map.getOutputSizes(SurfaceTexture.class);
                if (outputs != null) {
                    for (Size size : outputs) {
                        sizes.add(new PreviewSize(size.getWidth(), size.getHeight()));
                    }
                }
            } catch (Exception e) {
                // Any failure is logged, and the sizes gathered so far still go to the screen.
                Logger2.logError(e);
            }
        } else {
            try {
                // Camera.open throws a RuntimeException when the camera cannot be opened, which
                // the catch below logs.
                Camera camera = Camera.open(cameraId.value);
                for (Camera.Size size : camera.getParameters().getSupportedPreviewSizes()) {
                    sizes.add(new PreviewSize(size.width, size.height));
                }
                // Released as soon as its sizes are read, since a legacy camera can be held by
                // only one client at a time.
                camera.release();
            } catch (RuntimeException e) {
                Logger2.logError(e);
            }
        }
        activity.runOnUiThread(() -> {
            // Set on the UI thread just before the updater runs.
            activity.previewSizes = sizes;
            new SettingsUpdater(activity, insert, position, scroll, 1).run();
        });
    }
}
