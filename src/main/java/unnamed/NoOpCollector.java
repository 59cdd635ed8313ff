/*
 * A collector that ignores each value; emit returns the unit value at once, so collecting never
 * suspends.
 */
package unnamed;

/** A collector that drops every value. */
public final class NoOpCollector implements Emitter, CollectorHandle {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    private NoOpCollector() {}

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return KotlinUnit.INSTANCE;
    }
}
