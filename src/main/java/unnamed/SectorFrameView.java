/*
 * Base view for a ring of sectors around an oval. setOvalRectF derives the oval and outer
 * rectangles from the given oval and clamps the offset to the view width, and setNumSectors sets
 * each sector's angle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import com.ralnevio.dr.fullauthrfid.R;

public abstract class SectorFrameView extends View {
    public final float defaultGap = 22.5f;
    public RectF frameRect;
    public RectF outerRect;
    public RectF ovalRect;
    public float offset;
    public final float sectorWidth;
    public final float strokeOffset;
    public int sectorNumber = -1;
    public float sectorAngle; // 360 / sector num
    public final Path sectorPath = new Path();

    public SectorFrameView(Context context) {
        super(context);
        float dimension = context.getResources().getDimension(R.dimen.facesdk_sector_frame_view_offset);
        this.strokeOffset = context.getResources().getDimension(R.dimen.facesdk_stroke_frame_view_stroke_offset);
        this.sectorWidth = context.getResources().getDimension(R.dimen.facesdk_sector_frame_view_width_default);
        this.offset = dimension;
        // init runs from this constructor, before any subclass field initializers, so any subclass
        // fields it reads are not yet set.
        init();
    }

    public int getSectorNumber() {
        return sectorNumber;
    }

    /**
     * Zero sectors gives an infinite angle rather than an exception.
     */
    public void setNumSectors(int numSectors) {
        // Float division: 7 sectors give 51.43 each, so the sectors cover the full circle.
        sectorAngle = 360f / numSectors;
    }

    public abstract void init();

    public void setOvalRectF(RectF rectF) {
        // Null clears the oval, the frame and the sector number, leaving outerRect and offset as
        // they were.
        if (rectF == null) {
            ovalRect = null;
            frameRect = null;
            sectorNumber = -1;
            return;
        }

        // The oval grows by the stroke offset plus half the sector width on each side, and
        // outerRect grows by a further 0.9 sector widths.
        ovalRect = new RectF(rectF.left - strokeOffset - sectorWidth / 2f, rectF.top - strokeOffset - sectorWidth / 2f,
                rectF.right + strokeOffset + sectorWidth / 2f, rectF.bottom + strokeOffset + sectorWidth / 2f);
        outerRect = new RectF(ovalRect.left - sectorWidth * 0.9f, ovalRect.top - sectorWidth * 0.9f,
                ovalRect.right + sectorWidth * 0.9f, ovalRect.bottom + sectorWidth * 0.9f);
        frameRect = ovalRect;
        // Half the spare width beside outerRect, less 1dp; for example, width 1000, outer width
        // 800 and 1dp of 3 px give 97.
        float maxOffset = (getWidth() - outerRect.width()) / 2 - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, getContext().getResources().getDisplayMetrics());
        offset = getContext().getResources().getDimension(R.dimen.facesdk_sector_frame_view_offset);
        // Width is 0 before layout, so the clamp is applied only once the view has been measured.
        if (getWidth() > 0 && offset > maxOffset) {
            offset = maxOffset;
        }
    }

    public void setSectorNumber(int sectorNumber) {
        this.sectorNumber = sectorNumber;
    }
}
