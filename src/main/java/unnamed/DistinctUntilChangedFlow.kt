package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that skips each value equal to the one before it. */
class DistinctUntilChangedFlow(@JvmField val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DistinctOrCatchCollector(this, ve1(NullSurrogate.NULL), collector))
    }
}
