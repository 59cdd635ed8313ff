/*
 * Draws a four-corner outline over its content and lets the user drag its corners and side
 * midpoints to reshape it. Every constructor calls initViews, which builds eight handle images:
 * four corners and four edge handles. Each edge handle is tied to the two corners at its ends
 * through an EdgeTouchListener. On each draw, dispatchDraw joins the corner centers with lines and
 * then moves every edge handle to the midpoint of its two corners, so edge positions always follow
 * the corners. setPoints and getPoints read and write corner positions as a map keyed 0 to 3.
 */
package com.ralnevio.documentreader.api.internal.utils.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralnevio.dr.fullauthrfid.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.CornerTouchListener;
import unnamed.EdgeTouchListener;

public class PolygonView extends FrameLayout {

    public final Context context;
    public Paint linePaint;
    public ImageView cornerTopLeft;
    public ImageView cornerTopRight;
    public ImageView cornerBottomLeft;
    public ImageView cornerBottomRight;
    public ImageView edgeLeft;
    public ImageView edgeTop;
    public ImageView edgeBottom;
    public ImageView edgeRight;
    /**
     * Multipliers that getPoints applies to handle view positions; 1 leaves them unchanged, and
     * setPoints does not apply them.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public PolygonView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Copies keys 0 to 3 onto the corners in the order top left, top right, bottom left, bottom
     * right. Each key must be present, because a missing one makes get return null and the x read
     * throws; values become view positions directly.
     */
    private void setPointsCoordinates(Map<Integer, PointF> pointFMap) {
        cornerTopLeft.setX(pointFMap.get(0).x);
        cornerTopLeft.setY(pointFMap.get(0).y);

        cornerTopRight.setX(pointFMap.get(1).x);
        cornerTopRight.setY(pointFMap.get(1).y);

        cornerBottomLeft.setX(pointFMap.get(2).x);
        cornerBottomLeft.setY(pointFMap.get(2).y);

        cornerBottomRight.setX(pointFMap.get(3).x);
        cornerBottomRight.setY(pointFMap.get(3).y);
    }

    /**
     * Create an ImageView, which can be moved around
     */
    public final ImageView createHandle(int x, int y) {
        ImageView handle = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        handle.setLayoutParams(layoutParams);
        handle.setImageResource(R.drawable.reg_circle);
        handle.setX(x);
        handle.setY(y);
        // Every handle gets its own CornerTouchListener with new PointF holders, so no two handles
        // share drag state.
        final CornerTouchListener touchListener = new CornerTouchListener();
        touchListener.polygonView = this;
        touchListener.downPoint = new PointF();
        touchListener.startPoint = new PointF();
        handle.setOnTouchListener(touchListener);
        return handle;
    }

    /**
     * Only delegates to ViewGroup; the override widens the protected method to public.
     */
    @Override
    public final void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /**
     * Sets up the line paint and the corner and edge handles
     */
    public final void initViews() {
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.reg_purple));
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);

        // This runs from the constructor before layout, while getWidth and getHeight are still 0,
        // so every handle starts at the origin until setPoints or dispatchDraw moves it.
        cornerTopLeft = createHandle(0, 0);
        cornerTopRight = createHandle(getWidth(), 0);
        cornerBottomLeft = createHandle(0, getHeight());
        cornerBottomRight = createHandle(getWidth(), getHeight());

        edgeLeft = createHandle(0, getHeight() / 2);
        // setOnTouchListener replaces the CornerTouchListener that createHandle attached, since a
        // view holds one touch listener, so this handle drags its two corners as an edge.
        edgeLeft.setOnTouchListener(new EdgeTouchListener(this, cornerTopLeft, cornerBottomLeft));

        edgeTop = createHandle(0, getWidth() / 2);
        edgeTop.setOnTouchListener(new EdgeTouchListener(this, cornerTopLeft, cornerTopRight));

        edgeBottom = createHandle(0, getHeight() / 2);
        edgeBottom.setOnTouchListener(new EdgeTouchListener(this, cornerBottomLeft, cornerBottomRight));

        edgeRight = createHandle(0, getHeight() / 2);
        edgeRight.setOnTouchListener(new EdgeTouchListener(this, cornerTopRight, cornerBottomRight));

        // Children draw in the order they are added, so the bottom corners, added last, sit above
        // the edge handles where they overlap.
        addView(cornerTopLeft);
        addView(cornerTopRight);
        addView(edgeLeft);
        addView(edgeTop);
        addView(edgeBottom);
        addView(edgeRight);
        addView(cornerBottomLeft);
        addView(cornerBottomRight);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Lines are drawn after the children, so they appear on top of the handles; each endpoint
        // is a corner center, its X plus half its width and its Y plus half its height.
        canvas.drawLine(cornerTopLeft.getX() + cornerTopLeft.getWidth() / 2,
                cornerTopLeft.getY() + cornerTopLeft.getHeight() / 2,
                cornerBottomLeft.getX() + cornerBottomLeft.getWidth() / 2,
                cornerBottomLeft.getY() + cornerBottomLeft.getHeight() / 2, linePaint);

        canvas.drawLine(cornerTopLeft.getX() + cornerTopLeft.getWidth() / 2,
                cornerTopLeft.getY() + cornerTopLeft.getHeight() / 2,
                cornerTopRight.getX() + cornerTopRight.getWidth() / 2,
                cornerTopRight.getY() + cornerTopRight.getHeight() / 2, linePaint);

        canvas.drawLine(cornerTopRight.getX() + cornerTopRight.getWidth() / 2,
                cornerTopRight.getY() + cornerTopRight.getHeight() / 2,
                cornerBottomRight.getX() + cornerBottomRight.getWidth() / 2,
                cornerBottomRight.getY() + cornerBottomRight.getHeight() / 2, linePaint);

        canvas.drawLine(cornerBottomLeft.getX() + cornerBottomLeft.getWidth() / 2,
                cornerBottomLeft.getY() + cornerBottomLeft.getHeight() / 2,
                cornerBottomRight.getX() + cornerBottomRight.getWidth() / 2,
                cornerBottomRight.getY() + cornerBottomRight.getHeight() / 2, linePaint);

        // Update the position of the edge handles
        edgeLeft.setX(cornerBottomLeft.getX() - ((cornerBottomLeft.getX() - cornerTopLeft.getX()) / 2));
        // Bottom minus half the difference is the average of the two corners: with top-left Y 100
        // and bottom-left Y 300, edgeLeft gets 300 - 200 / 2 = 200.
        edgeLeft.setY(cornerBottomLeft.getY() - ((cornerBottomLeft.getY() - cornerTopLeft.getY()) / 2));

        edgeRight.setX(cornerBottomRight.getX() - ((cornerBottomRight.getX() - cornerTopRight.getX()) / 2));
        edgeRight.setY(cornerBottomRight.getY() - ((cornerBottomRight.getY() - cornerTopRight.getY()) / 2));

        edgeBottom.setX(cornerBottomRight.getX() - ((cornerBottomRight.getX() - cornerBottomLeft.getX()) / 2));
        edgeBottom.setY(cornerBottomRight.getY() - ((cornerBottomRight.getY() - cornerBottomLeft.getY()) / 2));

        edgeTop.setX(cornerTopRight.getX() - ((cornerTopRight.getX() - cornerTopLeft.getX()) / 2));
        edgeTop.setY(cornerTopRight.getY() - ((cornerTopRight.getY() - cornerTopLeft.getY()) / 2));
    }

    /**
     * @return Map of points, indexed 0 to 3: top left, top right, bottom left, bottom right.
     */
    public Map<Integer, PointF> getPoints() {
        // Output uses each corner's left-top X and Y, not its center, times the scale: X 50 with
        // scaleX 2 gives 100. A new map is built on every call.
        Map<Integer, PointF> orderedPoints = new HashMap<>();

        orderedPoints.put(0, new PointF(cornerTopLeft.getX() * scaleX, cornerTopLeft.getY() * scaleY));
        orderedPoints.put(1, new PointF(cornerTopRight.getX() * scaleX, cornerTopRight.getY() * scaleY));
        orderedPoints.put(2, new PointF(cornerBottomLeft.getX() * scaleX, cornerBottomLeft.getY() * scaleY));
        orderedPoints.put(3, new PointF(cornerBottomRight.getX() * scaleX, cornerBottomRight.getY() * scaleY));

        return orderedPoints;
    }

    /**
     * Points need to be supplied indexed 0 to 3: top left, top right, bottom left, bottom right
     *
     * @param pointFMap Has to be a Map with 4 entries, ordered as stated above
     */
    public void setPoints(Map<Integer, PointF> pointFMap) {
        // A map of any other size is ignored without error, and a size of 4 does not by itself
        // guarantee keys 0 to 3.
        if (pointFMap.size() == 4) {
            setPointsCoordinates(pointFMap);
        }
    }
}
