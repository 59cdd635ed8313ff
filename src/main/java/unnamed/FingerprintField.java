package unnamed;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

/** A graphic field of a result: its type, source, category, place on the page and image. */
public final class FingerprintField extends DocReaderBitmap {
    public int fieldType;
    public int sourceType;
    public int category;
    public int top;
    public int left;
    public int bottom;
    public int right;
}
