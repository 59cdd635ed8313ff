/*
 * Pairs an analytics parameter's name with its value; both are fixed at construction.
 */
package unnamed;

/** One analytics event parameter. */
public class EventParam {
    public final String name;
    public final Object value;

    public EventParam(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
