package unnamed;

/** A collector that passes on a value only when it differs from the one before. */
public interface DistinctCollector extends CollectorHandle {
}
