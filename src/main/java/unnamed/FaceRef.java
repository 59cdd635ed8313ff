package unnamed;

/** One side of a compared pair: the image (and face) it came from. */
public class FaceRef {
    public final Object image;

    public FaceRef(Object image) {
        this.image = image;
    }
}
