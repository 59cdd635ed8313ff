package unnamed;

/** A cold flow: collect runs it and hands each value to the emitter. */
public interface Flow extends FlowCollector {
}
