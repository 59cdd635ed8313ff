package unnamed;

import android.content.Context;

/**
 * Builds the on-device face detector from the Play services vision module. The module isn't
 * bundled with this app, so the built detector reports itself not operational.
 */
public class FaceDetectorBuilder {
    public Object lock;
    public boolean landmarksEnabled;
    public boolean classificationEnabled;
    public Context context;
    public String libraryName;
    public String moduleName;
    public FaceDetectorOptions options;
    public boolean operational;

    public FaceDetectorBuilder build() {
        synchronized (lock != null ? lock : this) {
            operational = context != null && isModuleInstalled(context, libraryName);
        }
        return this;
    }

    private static boolean isModuleInstalled(Context context, String library) {
        try {
            Class.forName(library);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
