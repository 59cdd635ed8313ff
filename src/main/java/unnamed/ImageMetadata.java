package unnamed;

/** Metadata that goes with an image of a request. */
public class ImageMetadata {
}
