package unnamed;

/** The transport runtime's event scheduler; the runtime only holds it. */
public interface Reader {
}
