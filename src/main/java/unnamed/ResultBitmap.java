package unnamed;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

/** An image of the results, kept as base64 until it is shown. */
public class ResultBitmap extends DocReaderBitmap {
    public ResultBitmap(String base64) {
        setBase64Data(base64);
    }
}
