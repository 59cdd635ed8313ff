package unnamed;

/** A pool of byte arrays that image decoding borrows and gives back, of at most maxSize bytes. */
public final class DecodeArrayPool extends ArrayPool {
    public DecodeArrayPool(int maxSize) {
        super(maxSize);
    }
}
