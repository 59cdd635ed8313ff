/*
 * Builds the matrix that maps a descendant view's local coordinates into a CoordinatorLayout
 * ancestor's space. It recurses up to the ancestor's child first, then applies each view's offset
 * and transform on the way back down.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorMatrixUtils {
   public static final ThreadLocal matrices = new ThreadLocal();
   public static final ThreadLocal rects = new ThreadLocal();

   public static void getDescendantMatrix(CoordinatorLayout parent, View descendant, Matrix out) {
      ViewParent parent1 = descendant.getParent();
      if (parent1 instanceof View && parent1 != parent) {
         View ancestor = (View)parent1;
         getDescendantMatrix(parent, ancestor, out);
         // The parent's scroll is undone after its own mapping, so the child's position is read
         // inside the parent's scrolled content.
         out.preTranslate((float)(-ancestor.getScrollX()), (float)(-ancestor.getScrollY()));
      }

      out.preTranslate((float)descendant.getLeft(), (float)descendant.getTop());
      if (!descendant.getMatrix().isIdentity()) {
         out.preConcat(descendant.getMatrix());
      }

   }
}
