package unnamed;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

/**
 * Edge coordinates of a region; all four start at zero.
 */
public final class ImageRegion extends DocReaderBitmap {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public ImageRegion() {
        this.bottom = 0;
    }
}
