// Stand-in for androidx.constraintlayout.widget.Guideline: an invisible line in a ConstraintLayout at
// the percent, begin or end offset of its ConstraintLayoutParams, which siblings can be tied to.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {
    public boolean vertical;

    /**
     * Unlike the library, whose constructors all set the view GONE, this one leaves it visible;
     * only the attribute constructor hides it here.
     */
    public Guideline(Context context) {
        super(context);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = attrs != null && attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 0) == 1;
        setVisibility(GONE);
    }

    public void setGuidelineBegin(int margin) {
        unnamed.ConstraintLayoutParams lp = (unnamed.ConstraintLayoutParams) getLayoutParams();
        lp.guideBegin = margin;
        lp.guidePercent = -1.0f;
        setLayoutParams(lp);
    }

    public void setGuidelineEnd(int margin) {
        unnamed.ConstraintLayoutParams lp = (unnamed.ConstraintLayoutParams) getLayoutParams();
        lp.guideEnd = margin;
        lp.guideBegin = -1;
        lp.guidePercent = -1.0f;
        setLayoutParams(lp);
    }

    public void setGuidelinePercent(float percent) {
        unnamed.ConstraintLayoutParams lp = (unnamed.ConstraintLayoutParams) getLayoutParams();
        lp.guidePercent = percent;
        setLayoutParams(lp);
    }
}
