package unnamed;

/** A script value with named properties. */
public interface JsMapped {
    void put(String name, JsValue value);

    JsValue get(String key);

    boolean has(String key);
}
