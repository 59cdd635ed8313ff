/*
 * At construction it reads three maximum distances from dimension resources. On each back-progress
 * update it turns them into scale fractions of the view's current size and pivots on the edge the
 * gravity resolves to. It then scales the view's children so they stay anchored to the container's
 * top and its pivot edge.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevio.dr.fullauthrfid.R;

/** Scales a side container and its children in response to back navigation progress. */
public final class SideContainerBackAnimation extends BackAnimationBase {

  public final float maxScaleXShrinkDistance;
  public final float maxScaleXGrowDistance;
  public final float maxScaleYDistance;

  public SideContainerBackAnimation(View view) {
    super(view);
    Resources resources = view.getResources();
    maxScaleXShrinkDistance =
        resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
    maxScaleXGrowDistance =
        resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
    maxScaleYDistance =
        resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
  }

  public final void applyBackProgress(float progress, boolean isTranslatedToLeftEdge, int swipeEdge) {
    float interpolatedProgress = this.interpolator.getInterpolation(progress);
    // Masking with 3 keeps the horizontal bits: LEFT (3) stays 3, while RIGHT (5) becomes 1, so
    // only a left edge counts as left.
    int absoluteGravity =
        Gravity.getAbsoluteGravity(swipeEdge, this.view.getLayoutDirection()) & 3;
    boolean isGravityLeft = absoluteGravity == Gravity.LEFT;
    // True when the translation side matches the gravity side; the container then grows in width
    // instead of shrinking.
    boolean isTranslatedToEdge = isTranslatedToLeftEdge == isGravityLeft;
    int height = this.view.getHeight();
    int width = this.view.getWidth();
    // A view not yet laid out is skipped, which also avoids dividing by a zero size below.
    if (width <= 0 || height <= 0) {
      return;
    }
    // Distances become scale fractions: an 8px shrink distance on a 400px view gives 0.02, so full
    // progress gives scaleX 0.98, and a 16px grow distance gives 1.04.
    float sideProgressX = maxScaleXShrinkDistance / (float) width;
    float sideProgressXGrow = maxScaleXGrowDistance / (float) width;
    float sideProgressY = maxScaleYDistance / (float) height;
    view.setPivotX(isGravityLeft ? 0 : width);
    float scaleXShrink = AnimationMath.lerp(0, isTranslatedToEdge ? sideProgressXGrow : -sideProgressX, interpolatedProgress);
    float scaleX = 1 + scaleXShrink;
    float scaleY = 1 - AnimationMath.lerp(0, sideProgressY, interpolatedProgress);
    if (Float.isNaN(scaleX) || Float.isNaN(scaleY)) return;
    view.setScaleX(scaleX);
    view.setScaleY(scaleY);
    if (!(view instanceof ViewGroup)) return;
    ViewGroup viewGroup = (ViewGroup) view;
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View child = viewGroup.getChildAt(i);
      // Child pivots are set in the child's own coordinates so that they land on the container's
      // pivot edge and top.
      float pivotX = isGravityLeft ? (width - child.getRight() + child.getWidth()) : -child.getLeft();
      child.setPivotX(pivotX);
      child.setPivotY(-child.getTop());
      // Example: scaleX 0.98 and scaleY 0.95 with no edge translation give child scales of 1 and
      // 0.98/0.95, about 1.032. A zero scaleY falls back to 1.
      float scaleXvalue = isTranslatedToEdge ? 1F - scaleXShrink : 1F;
      float scaleYvalue = scaleY != 0 ? (scaleX / scaleY * scaleXvalue) : 1;
      if (Float.isNaN(scaleXvalue) || Float.isNaN(scaleYvalue)) continue;
      child.setScaleX(scaleXvalue);
      child.setScaleY(scaleYvalue);
    }
  }
}
