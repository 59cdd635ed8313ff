/*
 * Single callback contract that receives an Emitter plus a Continuation and returns an Object.
 */
package unnamed;

public interface FlowCollector {
    Object collect(Emitter emitter, Continuation continuation);
}
