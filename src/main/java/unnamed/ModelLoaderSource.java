package unnamed;

/** Builds a model loader from the registry it is appended to. */
public interface ModelLoaderSource {
    ModelLoader build(JsScope registry);
}
