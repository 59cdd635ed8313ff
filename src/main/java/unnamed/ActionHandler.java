package unnamed;

/** Takes one value. */
public interface ActionHandler {
    void accept(Object value);
}
