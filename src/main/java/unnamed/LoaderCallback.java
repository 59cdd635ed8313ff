package unnamed;

import android.os.Bundle;

/** Told when a loader has loaded, or could not load. */
public interface LoaderCallback {
    /** The emoji font's metadata has loaded. */
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);

    /** A loader finished with result; bundle is what it was started with. */
    void onLoad(LoaderType loader, Bundle bundle, LoadResult result, DefaultVersion version);
}
