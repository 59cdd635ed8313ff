package unnamed;

import android.graphics.Point;

/** An oval the face should fit in: its centre and half axes. */
public class OvalArea {
    public Point center;
    public Point axes;
    public Point halfSize;
}
