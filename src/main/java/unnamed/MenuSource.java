package unnamed;

/** What a row of a scenario page stands for: a page, a scenario or an mDL connection. */
public interface MenuSource {
}
