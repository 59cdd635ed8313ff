/*
 * Mutable holder for a start point and an end point, both null until assigned.
 */
package unnamed;

import android.graphics.Point;

public final class PointPair {
    public Point startPoint;
    public Point endPoint;
}
