package unnamed;

/** The page data handed to the first page task at start-up. */
public interface DocumentPageLauncher {
}
