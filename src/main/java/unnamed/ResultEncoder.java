package unnamed;

/** Writes a decoded image resource to the image cache; registered by resource class. */
public interface ResultEncoder {
}
