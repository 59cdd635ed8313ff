package unnamed;

/** A flow of the SDK's coroutine code: collect hands each value to the collector. */
public interface vd0 {
    Object collect(od0 collector, zs continuation);
}
