/*
 * Declares one method returning the PointF at a given integer index.
 */
package unnamed;

import android.graphics.PointF;

public interface PointProvider {
    PointF pointAt(int index);
}
