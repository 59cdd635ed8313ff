package unnamed;

/** The pool that bitmaps of image loads are kept in for reuse. */
public class BitmapPool {
}
