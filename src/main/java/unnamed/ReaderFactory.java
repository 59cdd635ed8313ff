package unnamed;

/** Provides the event scheduler of the transport runtime. */
public interface ReaderFactory {
    Object get();
}
