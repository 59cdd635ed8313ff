/*
 * Moves a corner handle view as the finger drags it, keeping the handle inside the polygon view,
 * and redraws the polygon on every event so its lines follow the handle.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

/**
 * Drags one corner handle of a crop polygon with the finger, keeping it inside the polygon view,
 * and redraws the polygon's lines.
 */
public final class CornerTouchListener implements View.OnTouchListener {
    /**
     * Both points must be set before the first touch, because the handler overwrites them in
     * place.
     */
    public PolygonView polygonView;
    public PointF downPoint;
    public PointF startPoint;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the handle itself moves during the drag,
                // which would shift its view-relative coordinates.
                downPoint.set(event.getRawX(), event.getRawY());
                startPoint.set(view.getX(), view.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // The new position is the start position plus the finger's movement, e.g. start
                // 100, down at raw 500 and now at 560, gives 160.
                float x = startPoint.x + event.getRawX() - downPoint.x;
                float y = startPoint.y + event.getRawY() - downPoint.y;
                // Clamped to [0, parent width minus handle width]: with a 400 wide polygon view
                // and a 50 wide handle, 380 becomes 350 and -20 becomes 0.
                view.setX(Math.max(0, Math.min(x, polygonView.getWidth() - view.getWidth())));
                view.setY(Math.max(0, Math.min(y, polygonView.getHeight() - view.getHeight())));
                polygonView.invalidate();
                return true;
            // Up, cancel and other actions only redraw, and are still consumed.
            default:
                polygonView.invalidate();
                return true;
        }
    }
}
