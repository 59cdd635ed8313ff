package unnamed;

/** A face found on a page: its id, roll angle and bounds. */
public class PageRule {
    public int id;
    public float rollAngle;
    public Object bounds;
}
