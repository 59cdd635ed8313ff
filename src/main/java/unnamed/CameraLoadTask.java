/*
 * Parses the cached camera list and keys each entry by its "id" into a map that it stores on the
 * settings screen. On the UI thread it then refills the camera items and runs SettingsUpdater in
 * mode 0 with the task's three flags.
 */
package unnamed;

import com.ralnevio.documentreader.demo.SettingsActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the cached camera list (a JSON array of {"id": n} strings) off the main thread, then
 * rebuilds the settings' camera row on the main thread.
 */
public class CameraLoadTask implements Runnable {
    public final SettingsActivity activity;
    public final String cachedJson;
    public final boolean needToAdd;
    public final int position;
    public final boolean fromConfig;

    public CameraLoadTask(SettingsActivity activity, String cachedJson, boolean needToAdd, int position, boolean fromConfig) {
        this.activity = activity;
        this.cachedJson = cachedJson;
        this.needToAdd = needToAdd;
        this.position = position;
        this.fromConfig = fromConfig;
    }

    @Override
    public void run() {
        HashMap cameras = new HashMap<>();
        try {
            JSONArray ids = new JSONArray(cachedJson);
            for (int i = 0; i < ids.length(); i++) {
                // Each array element is itself a JSON string that is parsed again; a missing id
                // gives 0, and a repeated id overwrites the earlier entry.
                int id = new JSONObject(ids.getString(i)).optInt("id");
                cameras.put(id, new DataStoreKeys(id));
            }
        } catch (JSONException e) {
            // On a parse error the entries read so far are kept and still published below.
            Logger2.logError(e);
        }
        // Assigned before the UI post, so populateCameraItems already sees the new map.
        activity.cameraObjects = cameras;
        activity.runOnUiThread(() -> {
            activity.populateCameraItems();
            new SettingsUpdater(activity, needToAdd, position, fromConfig, 0).run();
        });
    }
}
