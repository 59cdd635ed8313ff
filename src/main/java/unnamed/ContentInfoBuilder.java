package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content handed to a view's receiver (a platform ContentInfo). */
public interface ContentInfoBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    Object build();
}
