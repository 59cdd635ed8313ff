package unnamed;

import android.net.Uri;

/** Content URIs of the Google services settings provider. */
public final class GservicesUris {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private GservicesUris() {
    }
}
