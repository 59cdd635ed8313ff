package unnamed;

/** Offered in place of a binder when the service connection is lost. */
public final class NullBinder {
    public static final NullBinder INSTANCE = new NullBinder();
}
