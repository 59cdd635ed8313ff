/*
 * Corner size given as a fraction of a rectangle's shorter side. Equality, hashing and the text
 * form are all based on that one fraction.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentCornerSize
implements CornerSizeSpec {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        float percent = this.percent;
        // The shorter side is used: a 200 by 80 rectangle with percent 0.25 gets a corner size of
        // 20.
        float minSide = Math.min(rectF.width(), rectF.height());
        return minSide * percent;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only another PercentCornerSize can be equal, and only when its float value is identical.
        if (!(object instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize other = (PercentCornerSize) object;
        float otherPercent = other.percent;
        float thisPercent = this.percent;
        return thisPercent == otherPercent;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[]{Float.valueOf(this.percent)};
        return Arrays.hashCode(values);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The fraction is scaled to a whole percentage and truncated toward zero, so 0.255 prints
        // as 25 followed by the percent sign.
        int percentValue = (int)(this.percent * 100.0f);
        return ConfigEditor.format(stringBuilder, percentValue, "%");
    }
}
