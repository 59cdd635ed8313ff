package unnamed;

import android.graphics.Bitmap;

/** One finished result: the reader's results, a face photo or its holder, and whether it was handled. */
public class PageResult2 extends FaceResult {
    public DocumentData data;
    public Bitmap bitmap;
    public boolean handled;

    public static PageResult2 create(DocumentData data, ImageHolder imageHolder) {
        PageResult2 result = new PageResult2();
        result.data = data;
        result.imageHolder = imageHolder;
        // The results screens read the same values under FaceResult's names.
        result.document = data instanceof DocumentResult ? (DocumentResult) data : null;
        result.liveness = imageHolder;
        return result;
    }

    /** The results as JSON text, or null without results. */
    public String toJson() {
        return data != null ? data.rawJson : null;
    }
}
