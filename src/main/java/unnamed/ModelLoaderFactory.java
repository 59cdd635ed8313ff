package unnamed;

/** An encode strategy, registered under the class of the data it writes. */
public interface ModelLoaderFactory {
    Class getDataClass();
}
