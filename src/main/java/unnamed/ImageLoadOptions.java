package unnamed;

/** The options of one image load, handed to the decoders as they are. */
public final class ImageLoadOptions {
}
