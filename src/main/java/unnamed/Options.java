package unnamed;

/**
 * Options of a request: a face screen's size (width, height; 0 or less is unset) and its two
 * flags. Image loads pass it on as it is.
 */
public class Options {
    public float width;
    public float height;
    public boolean isFirstFlag;
    public boolean isSecondFlag;
}
