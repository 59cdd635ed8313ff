package unnamed;

import android.graphics.Typeface;

/**
 * pending is set on failure and on success alike, so it marks a finished request rather than a
 * successful one.
 */
public final class FontLoadCallback extends DialogFactory {

    public final FontHolder holder;
    public final JsonUtils callback;

    public FontLoadCallback(FontHolder holder, JsonUtils callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        this.holder.pending = true;
        this.callback.reportFailure(reason);
    }

    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        FontHolder fontHolder = this.holder;
        // The holder's style is applied to the returned typeface before it is stored and reported.
        Typeface created = Typeface.create(typeface, fontHolder.style);
        fontHolder.typeface = created;

        fontHolder.pending = true;
        this.callback.reportSuccess(created, false);
    }
}
