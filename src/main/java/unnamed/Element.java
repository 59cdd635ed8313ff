package unnamed;

/** One of a fixed set of byte strings that a reader can select between; lists of them are read only. */
public class Element {
}
