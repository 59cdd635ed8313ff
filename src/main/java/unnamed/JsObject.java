package unnamed;

/** A script object value. */
public interface JsObject extends JsValue {
}
