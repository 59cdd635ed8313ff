package unnamed;

import android.net.Uri;

/** One font file that a font provider returned: where it is, its style, and its result code. */
public final class FontFileInfo extends FontResult {
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;

    public FontFileInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
