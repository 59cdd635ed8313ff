/*
 * Listener that receives events as an int kind with a payload, plus a separate completion notice.
 */
package unnamed;

public interface EventCallback {
    void onEvent(int kind, Object payload);

    void onComplete();
}
