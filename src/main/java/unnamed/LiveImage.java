package unnamed;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

/** A portrait taken live: a comparison item (type 19 or 20) with its image. */
public class LiveImage extends ConfigBase {
    public DocReaderBitmap image;
}
