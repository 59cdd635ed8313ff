package unnamed;

/** Writes data of one class to the disk cache. */
public interface DataEncoder {
}
