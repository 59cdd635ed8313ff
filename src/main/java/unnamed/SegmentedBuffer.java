package unnamed;

/** A buffer of segments, as the file sources fill it. */
public class SegmentedBuffer extends SegmentBuffer {
}
