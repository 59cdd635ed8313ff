package unnamed;

/** What a loader loaded; the load callback hands it on as it is. */
public class LoadResult {
}
