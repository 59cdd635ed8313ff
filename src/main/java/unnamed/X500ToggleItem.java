package unnamed;

/** A queued loader step: the handler that processes it. */
public final class X500ToggleItem {
    public Object handler;
}
