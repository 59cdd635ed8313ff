package unnamed;

import java.io.File;
import java.util.HashMap;

/**
 * The saved scan results screen as its adapter and dialogs reach it: the list, its adapter and
 * the selection callback, and what they ask of the screen.
 */
public abstract class ResultListener extends ScanFragmentBase {
    /** The saved results by day folder: file names per folder. */
    public HashMap results = new HashMap();
    public ScanResultAdapter resultsAdapter;
    public Object activeCallback;

    /** Reloads the saved results from storage. */
    public abstract void refresh();

    /** A long press starts selecting results. */
    public abstract void onLongPress();

    public abstract void onResult(Object result);

    /** Deletes what a folder holds; the folder stays. */
    public static void clearDirectory(File directory) {
        File[] files = directory.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) clearDirectory(file);
            file.delete();
        }
    }
}
