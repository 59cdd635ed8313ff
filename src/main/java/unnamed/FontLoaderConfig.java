package unnamed;

/** What a font load asks for. */
public class FontLoaderConfig {
    public Object source;
}
