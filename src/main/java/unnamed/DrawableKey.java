package unnamed;

/** A key of an image that an app may replace; id is the key of a directly set drawable. */
public final class DrawableKey {
    public final int id;

    public DrawableKey(int id) {
        this.id = id;
    }
}
