package unnamed;

/** A screen's bound views (a view binding). */
public interface Result {
}
