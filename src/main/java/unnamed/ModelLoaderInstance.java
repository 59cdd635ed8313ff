package unnamed;

/** The data of one load, as its factory gives it for a model. */
public interface ModelLoaderInstance {
}
