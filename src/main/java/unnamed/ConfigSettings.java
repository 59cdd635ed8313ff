package unnamed;

/** An area of a document image, in image pixels. */
public final class ConfigSettings {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
