package unnamed;

/** What is known of an image besides its pixels; requests carry it along as it is. */
public class ImageMetadata {
}
