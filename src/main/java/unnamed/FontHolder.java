package unnamed;

import android.graphics.Typeface;

/** A font being loaded: the style to give it, the typeface once loaded, and whether it came. */
public final class FontHolder {
    public int style;
    public Typeface typeface;
    public boolean pending;
}
