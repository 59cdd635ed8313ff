package unnamed;

/** An image as base64 text; null until one is set. */
public final class Base64Holder {
    public Object base64Image;
}
