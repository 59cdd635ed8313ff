package unnamed;

import android.net.Uri;

/** Finds the load data of a resource given by its Uri; null when there is none. */
public interface ResourceFetcher {
    LoadData fetch(Uri uri);
}
