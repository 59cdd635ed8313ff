package unnamed;

/** A corner size given in pixels. */
public final class v {
    public final float size;

    public v(float size) {
        this.size = size;
    }
}
