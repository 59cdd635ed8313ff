package unnamed;

import android.net.Uri;

/** A font provider's answer: its result code and the font file. */
public class FontResult {
    public int resultCode;
    public Uri uri;
}
