package unnamed;

/**
 * A graphic field of a result: its type, source, category, place on the page and image; the report
 * writes it as the ImageRegion it is.
 */
public final class FingerprintField extends ImageRegion {
    public int category;
}
