package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that skips each value equal to the one before it. */
class DistinctUntilChangedFlow(@JvmField val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(DistinctOrCatchCollector(this, Ref.ObjectRef<Any?>().apply { element = NullSurrogate.NULL }, collector))
    }
}
