package unnamed;

/** An entry of a read-only element list. */
public class Element {
}
