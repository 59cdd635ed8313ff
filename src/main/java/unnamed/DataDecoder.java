package unnamed;

/** Decodes data of one class into a resource. */
public interface DataDecoder {
}
