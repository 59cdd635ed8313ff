package unnamed;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

/**
 * Edge coordinates of a region; all four start at zero.
 */
public class ImageRegion extends DocReaderBitmap {
    public int bottom;
    public int left;
    public int right;
    public int top;
    /** The graphic field it shows: field type, source, page and light. */
    public int fieldType;
    public int sourceType;
    public int pageIndex;
    public int light;

    public ImageRegion() {
        this.bottom = 0;
    }
}
