package unnamed;

/** A pool of byte arrays that image decoding borrows and gives back, of at most maxSize bytes. */
public final class hx0 extends ArrayPool {
    public hx0(int maxSize) {
        super(maxSize);
    }
}
