package unnamed;

import android.graphics.Bitmap;

/** The reader's results as the results screens name them; the lookups are {@link DocumentData}'s. */
public class DocumentResult extends DocumentData {
    /** A field's image of a source, page and light (any light when light <= 0), or null. */
    public ImageRegion findImage(int fieldType, int source, int pageIndex, int light) {
        ResultBitmap bitmap = getGraphicField(fieldType, source, pageIndex, light);
        if (bitmap == null) {
            return null;
        }
        ImageRegion region = new ImageRegion();
        region.fieldType = fieldType;
        region.sourceType = source;
        region.pageIndex = pageIndex;
        region.light = light;
        region.setBase64Data(bitmap.base64Data);
        return region;
    }

    /** The same lookup as a graphic field with its image. */
    public FingerprintField findField(int fieldType, int source, int pageIndex, int light) {
        ResultBitmap bitmap = getGraphicField(fieldType, source, pageIndex, light);
        if (bitmap == null) {
            return null;
        }
        FingerprintField field = new FingerprintField();
        field.fieldType = fieldType;
        field.sourceType = source;
        field.setBase64Data(bitmap.base64Data);
        return field;
    }

    public Bitmap getGraphicFieldImage(int fieldType, int source) {
        return getImage(fieldType, source);
    }
}
