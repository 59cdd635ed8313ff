package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/** Content that a keyboard hands to a view: its uri, description and read permission. */
public interface InputContentHolder {
    Uri getContentUri();

    Uri getLinkUri();

    ClipDescription getDescription();

    void requestPermission();

    Object unwrap();
}
