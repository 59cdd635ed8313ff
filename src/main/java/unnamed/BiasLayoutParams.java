package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The constraint fields of a ConstraintLayout child's params: the ids of the views (0 is the
 * parent, -1 none) that each side is tied to, the biases between two ties, a percent width or
 * height, and for a Guideline its position. bias is the size factor the capture screens set.
 */
public class BiasLayoutParams extends FrameLayout.LayoutParams {
    public int leftToLeft = -1, leftToRight = -1, rightToLeft = -1, rightToRight = -1;
    public int topToTop = -1, topToBottom = -1, bottomToTop = -1, bottomToBottom = -1;
    public int startToStart = -1, startToEnd = -1, endToStart = -1, endToEnd = -1;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public float widthPercent = 1.0f;
    public float heightPercent = 1.0f;
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    public float bias = 0.5f;

    public BiasLayoutParams(int width, int height) {
        super(width, height);
    }

    public BiasLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public BiasLayoutParams(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
