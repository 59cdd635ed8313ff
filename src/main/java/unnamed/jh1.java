package unnamed;

/** Decodes an image source into a resource: b tells whether it handles the source, a decodes it. */
public interface jh1 {
    ImageResource a(Object source, int width, int height, w71 options);

    boolean b(Object source, w71 options);
}
