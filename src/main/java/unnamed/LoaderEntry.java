package unnamed;

/**
 * A model loader as the registry filters them: whether it can load the given model.
 */
public interface LoaderEntry {
    boolean handles(Object model);
}
