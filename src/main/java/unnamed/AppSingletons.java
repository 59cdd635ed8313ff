/*
 * Static wrappers over platform calls used by the screens. The permission check and request go
 * straight to Context and Activity, camera availability asks the package manager whether any
 * camera exists, and a fingerprint template is stored on its field as Base64 text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

/** Permission, camera and fingerprint helpers of the app's screens. */
public final class AppSingletons {
    private AppSingletons() {
    }

    public static int checkPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** The field's image becomes the scanned fingerprint. */
    public static void setFingerprintImage(FingerprintField field, byte[] template) {
        // NO_WRAP gives a single line of Base64 with no line breaks.
        field.setBase64Data(Base64.encodeToString(template, Base64.NO_WRAP));
    }
}
