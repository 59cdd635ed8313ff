/*
 * Fills a ConstraintLayout child's ties from XML by attribute name and tells which target and
 * which edge each horizontal side follows. A tie of -1 means unset and 0 means the parent.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a ConstraintLayout child (fields in BiasLayoutParams). From XML it reads the
 * app:layout_constraint* attributes by name.
 */
public class ConstraintLayoutParams extends ConstraintParams {
    public ConstraintLayoutParams(int width, int height) {
        super(width, height);
    }

    public ConstraintLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ConstraintLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A null attribute set reads nothing, and names not listed in the switch are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            // Any value other than "parent" is read as a resource reference; a value that is not
            // one yields -1, so that side is left untied.
            int id = "parent".equals(value) ? 0 : attrs.getAttributeResourceValue(i, -1);
            switch (name) {
                case "layout_constraintLeft_toLeftOf": leftToLeft = id; break;
                case "layout_constraintLeft_toRightOf": leftToRight = id; break;
                case "layout_constraintRight_toLeftOf": rightToLeft = id; break;
                case "layout_constraintRight_toRightOf": rightToRight = id; break;
                case "layout_constraintTop_toTopOf": topToTop = id; break;
                case "layout_constraintTop_toBottomOf": topToBottom = id; break;
                case "layout_constraintBottom_toTopOf": bottomToTop = id; break;
                case "layout_constraintBottom_toBottomOf": bottomToBottom = id; break;
                case "layout_constraintStart_toStartOf": startToStart = id; break;
                case "layout_constraintStart_toEndOf": startToEnd = id; break;
                case "layout_constraintEnd_toStartOf": endToStart = id; break;
                case "layout_constraintEnd_toEndOf": endToEnd = id; break;
                // Unparseable values fall back to the defaults given here: 0.5 for the biases, 1.0
                // for the percents and -1 for the guide fields.
                case "layout_constraintHorizontal_bias": horizontalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                case "layout_constraintVertical_bias": verticalBias = attrs.getAttributeFloatValue(i, 0.5f); break;
                case "layout_constraintWidth_percent": widthPercent = attrs.getAttributeFloatValue(i, 1.0f); break;
                case "layout_constraintHeight_percent": heightPercent = attrs.getAttributeFloatValue(i, 1.0f); break;
                case "layout_constraintGuide_percent": guidePercent = attrs.getAttributeFloatValue(i, -1.0f); break;
                case "layout_constraintGuide_begin": guideBegin = attrs.getAttributeIntValue(i, -1); break;
                case "layout_constraintGuide_end": guideEnd = attrs.getAttributeIntValue(i, -1); break;
                default: break;
            }
        }
    }

    /**
     * Left ties win over start ties, and within each pair the same-edge tie wins: leftToLeft -1
     * and leftToRight 5 gives 5; all four -1 except startToEnd 8 gives 8; all four -1 gives -1.
     */
    public final int left() {
        return leftToLeft != -1 || leftToRight != -1 ? (leftToLeft != -1 ? leftToLeft : leftToRight) : (startToStart != -1 ? startToStart : startToEnd);
    }

    /**
     * True exactly when left() chose leftToRight or startToEnd, so the left side sits on the
     * target's far edge; false when nothing is tied.
     */
    public final boolean leftToFarSide() {
        return leftToLeft == -1 && (leftToRight != -1 || startToStart == -1 && startToEnd != -1);
    }

    public final int right() {
        return rightToRight != -1 || rightToLeft != -1 ? (rightToRight != -1 ? rightToRight : rightToLeft) : (endToEnd != -1 ? endToEnd : endToStart);
    }

    /**
     * The mirror of leftToFarSide: true exactly when right() chose rightToLeft or endToStart.
     */
    public final boolean rightToNearSide() {
        return rightToRight == -1 && (rightToLeft != -1 || endToEnd == -1 && endToStart != -1);
    }
}
