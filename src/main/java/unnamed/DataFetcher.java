package unnamed;

/** Tries the sources of a load in turn: hasNext starts the next one, if any is left. */
public interface DataFetcher {
    boolean hasNext();

    void cancel();
}
