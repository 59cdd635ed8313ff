package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

/** A flow collector: emit receives each value of the flow. */
public interface od0 extends FlowCollector<Object> {
}
