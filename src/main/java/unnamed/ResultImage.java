package unnamed;

import android.graphics.Bitmap;

import com.ralnevio.documentreader.api.internal.utils.DocReaderBitmap;

/** A portrait shown in the results with its title. */
public class ResultImage {
    public final Bitmap bitmap;
    public String title;

    public ResultImage(DocReaderBitmap image) {
        this(image.getBitmap());
    }

    public ResultImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
