package unnamed;

/** A load queued for a background thread; its handler decides how it runs. */
public interface AsyncTaskLoader {
}
