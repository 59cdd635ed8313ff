package unnamed;

/** A described callable. */
public interface Descriptor {
}
