/*
 * Draws the highlighted sector as a filled band between the frame and outer rectangles, on top of
 * what SectorFrameView draws. The inherited sector geometry picks where the band goes, and
 * targetPaint picks its colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ralnevio.dr.fullauthrfid.R;

/**
 * The sector of the face frame the user is asked to turn to, drawn as a band in the sector colour;
 * progressState 1 is the waiting state.
 */
public class TargetSectorView extends SectorFrameView {
    public Paint targetPaint;
    public int progressState = 1;

    public TargetSectorView(Context context) {
        super(context);
    }

    @Override
    public void init() {
        // The guard keeps repeated init calls from replacing the paint, which would drop a colour
        // given to setColor. setColor needs init to have run first.
        if (targetPaint != null) {
            return;
        }
        targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetPaint.setColor(getResources().getColor(R.color.facesdk_sector_view_current_sector_fill));
        targetPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        targetPaint.setStrokeWidth(sectorWidth);
    }

    public void setColor(int color) {
        targetPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until both rectangles are laid out, or while sectorNumber is negative.
        if (outerRect == null || frameRect == null || sectorNumber < 0) {
            return;
        }
        sectorPath.reset();
        // Each step in sectorNumber moves the start back by one sectorAngle. With an angle of 30,
        // sector 2 starts 60 degrees before defaultGap.
        float startAngle = defaultGap - sectorAngle * sectorNumber;
        sectorPath.arcTo(frameRect, startAngle, sectorAngle);
        // This goes back along the outer arc with a negative sweep, so the two arcs close into one
        // band.
        sectorPath.arcTo(outerRect, startAngle + sectorAngle, -sectorAngle);
        canvas.drawPath(sectorPath, targetPaint);
    }
}
