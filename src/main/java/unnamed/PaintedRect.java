package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

/** A rectangle to draw with its paint. */
public class PaintedRect {
    public final RectF rect;
    public final Paint paint;

    public PaintedRect(RectF rect, Paint paint) {
        this.rect = rect;
        this.paint = paint;
    }
}
