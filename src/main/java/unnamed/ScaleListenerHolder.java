package unnamed;

/** The registered listener of the animator duration scale; null while none is. */
public final class ScaleListenerHolder {
    public Object listener;
}
