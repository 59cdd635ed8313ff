package unnamed;

import android.graphics.Point;

/** An oval the face should fit in: its centre and half axes. */
public class OvalArea {
    public Point center;
    public Point axes;

    /** The oval as FaceAreaView.scaleRect takes it: half axes first, then the centre. */
    public PointPair toPair() {
        PointPair pair = new PointPair();
        pair.startPoint = axes;
        pair.endPoint = center;
        return pair;
    }
}
