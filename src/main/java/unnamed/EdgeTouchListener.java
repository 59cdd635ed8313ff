/*
 * Moves the two corner views joined by one edge of a crop polygon along with a drag. ACTION_DOWN
 * records the raw touch point and both corners' starting positions. Each ACTION_MOVE shifts both
 * corners from those starts by the total drag, clamps them and redraws the polygon.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.ralnevio.documentreader.api.internal.utils.crop.PolygonView;

/**
 * Drags an edge handle of a crop polygon: both corners the edge joins move with the finger, each
 * kept inside the polygon view.
 */
public final class EdgeTouchListener implements View.OnTouchListener {
    public final PolygonView polygonView;
    public final View first;
    public final View second;
    /**
     * Kept in screen coordinates, so the offset does not depend on where the touched view sits.
     */
    public final PointF downPoint = new PointF();
    public final PointF firstStart = new PointF();
    public final PointF secondStart = new PointF();

    public EdgeTouchListener(PolygonView polygonView, View first, View second) {
        this.polygonView = polygonView;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.set(event.getRawX(), event.getRawY());
                firstStart.set(first.getX(), first.getY());
                secondStart.set(second.getX(), second.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // This is the total drag since ACTION_DOWN, applied to the stored starts, so
                // errors cannot build up across many moves.
                float dx = event.getRawX() - downPoint.x;
                float dy = event.getRawY() - downPoint.y;
                place(first, firstStart, dx, dy);
                place(second, secondStart, dx, dy);
                polygonView.invalidate();
                return true;
            // Up, cancel and any other action only redraw, and the event is still consumed.
            default:
                polygonView.invalidate();
                return true;
        }
    }

    public final void place(View corner, PointF start, float dx, float dy) {
        // Keeps the whole corner inside the view. For example, with a view width of 500 and a
        // corner width of 40, a start of 450 plus a drag of 60 is clamped to 460, and negative
        // results are clamped to 0.
        corner.setX(Math.max(0, Math.min(start.x + dx, polygonView.getWidth() - corner.getWidth())));
        corner.setY(Math.max(0, Math.min(start.y + dy, polygonView.getHeight() - corner.getHeight())));
    }
}
