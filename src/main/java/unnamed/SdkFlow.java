package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** A flow of the SDK's coroutine code: collect hands each value to the collector. */
public interface SdkFlow {
    Object collect(FlowCollector<Object> collector, SdkContinuation continuation);
}
