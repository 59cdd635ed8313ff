package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the Play services signature check: the Google release and test certificates are
 * not available here, so no package is recognised as signed by Google.
 */
public final class GoogleSignatureVerifier {
    private static GoogleSignatureVerifier instance;

    public final Object appContext;

    private GoogleSignatureVerifier(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static synchronized GoogleSignatureVerifier getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleSignatureVerifier(context);
        }
        return instance;
    }

    /** Whether the package is signed with a Google certificate (test certificates when allowTest). */
    public static boolean isSignatureValid(PackageInfo packageInfo, boolean allowTest) {
        return false;
    }
}
