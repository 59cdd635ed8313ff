package unnamed;

import android.graphics.Typeface;

/** A font fetch's outcome: the typeface, or a status code (negative: failed). */
public class FontLoadResult {
    public final Typeface typeface;
    public final int status;
    public Object loader;

    public FontLoadResult(Typeface typeface) {
        this.typeface = typeface;
        this.status = 0;
    }

    public FontLoadResult(int status) {
        this.typeface = null;
        this.status = status;
    }
}
