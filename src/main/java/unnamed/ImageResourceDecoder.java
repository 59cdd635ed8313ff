package unnamed;

/** Decodes an image source into a resource: handles tells whether it takes the source, decode decodes it. */
public interface ImageResourceDecoder {
    ImageResource decode(Object source, int width, int height, ImageLoadOptions options);

    boolean handles(Object source, ImageLoadOptions options);
}
