package unnamed;

import java.io.IOException;

/** Turns a model into the data to load, when it handles that model. */
public interface ModelLoader extends LoaderEntry {
    LoadData buildLoadData(Object model, int width, int height, Options options) throws IOException;

    boolean handles(Object model, Options options) throws IOException;

    /** The registry's filter: whether the model is handled with no options given. */
    @Override
    default boolean handles(Object model) {
        try {
            return handles(model, null);
        } catch (IOException e) {
            return false;
        }
    }
}
