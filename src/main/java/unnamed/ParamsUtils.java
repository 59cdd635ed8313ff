/*
 * Finds an optional parameters file under the app's external files directory. It can tell whether
 * that path is a regular file, and it can read the whole file as UTF-8 text.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The custom device parameters file, Regula/params.json in the app's external files. */
public final class ParamsUtils {
    private ParamsUtils() {
    }

    private static File file(Context context) {
        return new File(context.getExternalFilesDir(null), "Regula/params.json");
    }

    public static boolean hasParams(Context context) {
        return file(context).isFile();
    }

    public static String readParams(Context context) {
        try {
            return new String(Files.readAllBytes(file(context).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
