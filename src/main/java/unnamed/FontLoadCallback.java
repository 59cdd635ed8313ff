/*
 * Loader callback used in two roles, picked by constructor. With a FontHolder it receives typeface
 * request results, stores the styled typeface in the holder and reports to the callback. With an
 * executor it forwards emoji metadata load results to the callback and then shuts the executor
 * down. The fields of the other role are null, so each instance must only receive the calls for
 * its own role.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;

import java.util.concurrent.ThreadPoolExecutor;

public final class FontLoadCallback implements LoaderCallback {

    public final FontHolder holder;
    public final JsonUtils callback;
    /** Set when this passes an emoji font load on to callback; shut down once it ends. */
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(FontHolder holder, JsonUtils callback) {
        this.holder = holder;
        this.callback = callback;
        this.executor = null;
    }

    public FontLoadCallback(JsonUtils callback, ThreadPoolExecutor executor) {
        this.holder = null;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(EmojiMetadata metadata) {
        try {
            callback.onLoaded(metadata);
        } finally {
            // Shutting down in finally releases the executor even when the callback throws.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onLoad(LoaderType loader, Bundle bundle, LoadResult result, DefaultVersion version) {
    }

    public void onTypefaceRequestFailed(int reason) {
        // The holder is flagged before the failure reason is reported, the same as on success.
        this.holder.pending = true;
        this.callback.reportFailure(reason);
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        FontHolder fontHolder = this.holder;
        // A new typeface is derived with the holder's style and stored in the holder before
        // success is reported.
        Typeface created = Typeface.create(typeface, fontHolder.style);
        fontHolder.typeface = created;

        fontHolder.pending = true;
        this.callback.reportSuccess(created, false);
    }
}
