package unnamed;

/** A rectangle in frame fractions (0..1). */
public class NormalizedRect {
    public float x;
    public float y;
    public float width;
    public float height;
}
