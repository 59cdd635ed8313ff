package unnamed;

/** Told the progress of a copy: the bytes just written and the total so far. */
public interface ji0 {
    void a(int bytes, long total);
}
