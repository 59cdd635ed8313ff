/*
 * Paints the overlay colour over the whole view but leaves an oval hole inside fitRect. Each draw
 * rebuilds the one shared path from the view's current size and the current fitRect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Covers the camera picture with the overlay colour (overlayPaint), leaving an oval hole over
 * fitRect, where the face goes.
 */
public class BackgroundOverlayView extends View {
    public final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path overlayPath = new Path();
    public RectF fitRect;

    public BackgroundOverlayView(Context context) {
        super(context);
        overlayPaint.setColor(Color.parseColor("#272833"));
        overlayPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        overlayPath.reset();
        // Even-odd filling leaves points inside both the rectangle and the oval unpainted, which
        // makes the oval a hole.
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Until fitRect is set, the path is the rectangle alone and the whole view is covered.
        if (fitRect != null) {
            overlayPath.addOval(fitRect, Path.Direction.CW);
        }
        canvas.drawPath(overlayPath, overlayPaint);
    }
}
