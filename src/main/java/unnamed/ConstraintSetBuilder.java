/*
 * Records clear and connect calls and replays them in applyTo on the children's
 * ConstraintLayoutParams. cloneFrom only stores its layout in source, and applyTo works on the
 * layout it is given.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * Re-ties views of a ConstraintLayout: the sides named by clear are untied on each view that
 * connect then ties anew, and applyTo puts the new ties in place. Sides are 1 left, 2 right,
 * 3 top, 4 bottom, 6 start and 7 end; a target of 0 is the parent.
 */
public final class ConstraintSetBuilder {
    /**
     * Each listed side is untied once on every view that receives a connection, before that view's
     * first connection is applied.
     */
    public final ArrayList<Integer> clearedSides = new ArrayList<>();
    public final ArrayList<int[]> connections = new ArrayList<>();
    public ConstraintLayout source;

    public final void cloneFrom(ConstraintLayout layout) {
        source = layout;
    }

    public final void clear(int side) {
        clearedSides.add(side);
    }

    public final void connect(int viewId, int side, int targetId, int targetSide, int margin) {
        connections.add(new int[]{viewId, side, targetId, targetSide, margin});
    }

    public final void applyTo(ConstraintLayout layout) {
        // Tracks views already cleared, so a second connect on the same view does not wipe the tie
        // made by the first.
        ArrayList<Integer> clearedViews = new ArrayList<>();
        for (int[] c : connections) {
            View view = layout.findViewById(c[0]);
            // Missing views and views whose params are not ConstraintLayoutParams are skipped
            // silently.
            if (view == null || !(view.getLayoutParams() instanceof ConstraintLayoutParams)) {
                continue;
            }
            ConstraintLayoutParams lp = (ConstraintLayoutParams) view.getLayoutParams();
            if (!clearedViews.contains(c[0])) {
                clearedViews.add(c[0]);
                for (int side : clearedSides) {
                    // With target -1 both fields of the side become -1 and its margin becomes 0.
                    tie(lp, side, -1, 0, 0);
                }
            }
            tie(lp, c[1], c[2], c[3], c[4]);
            view.setLayoutParams(lp);
        }
        // One layout pass after all ties are set, rather than one per view.
        layout.requestLayout();
    }

    /**
     * A matching side and targetSide sets the same-edge field, and any other targetSide sets the
     * opposite-edge one. connect(v, 1, 0, 1, 16) gives leftToLeft 0, leftToRight -1 and leftMargin
     * 16; connect(v, 3, 42, 4, 8) gives topToBottom 42 and topMargin 8. Sides outside 1 to 4, 6
     * and 7 change nothing.
     */
    public static void tie(ConstraintLayoutParams lp, int side, int target, int targetSide, int margin) {
        boolean same = side == targetSide;
        switch (side) {
            case 1:
                lp.leftToLeft = same ? target : -1;
                lp.leftToRight = same ? -1 : target;
                lp.leftMargin = margin;
                break;
            case 2:
                lp.rightToRight = same ? target : -1;
                lp.rightToLeft = same ? -1 : target;
                lp.rightMargin = margin;
                break;
            case 3:
                lp.topToTop = same ? target : -1;
                lp.topToBottom = same ? -1 : target;
                lp.topMargin = margin;
                break;
            case 4:
                lp.bottomToBottom = same ? target : -1;
                lp.bottomToTop = same ? -1 : target;
                lp.bottomMargin = margin;
                break;
            case 6:
                lp.startToStart = same ? target : -1;
                lp.startToEnd = same ? -1 : target;
                lp.setMarginStart(margin);
                break;
            case 7:
                lp.endToEnd = same ? target : -1;
                lp.endToStart = same ? -1 : target;
                lp.setMarginEnd(margin);
                break;
            default:
                break;
        }
    }
}
