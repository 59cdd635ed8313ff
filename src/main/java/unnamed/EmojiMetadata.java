package unnamed;

import android.graphics.Typeface;

/** The emoji font and the metadata read from it. */
public final class EmojiMetadata {
    public final Typeface typeface;
    public final Object metadata;

    public EmojiMetadata(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
