package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DistinctOrCatchCollector : FlowCollector<Any?> {

    @JvmField val kind: Int
    @JvmField val l: Ref.ObjectRef<Any?>
    @JvmField val downstream: FlowCollector<Any?>

    constructor(flow: DistinctUntilChangedFlow, lastValue: Ref.ObjectRef<Any?>, collector: FlowCollector<Any?>) {
        kind = 0
        l = lastValue
        downstream = collector
    }

    constructor(collector: FlowCollector<Any?>, thrown: Ref.ObjectRef<Any?>) {
        kind = 1
        downstream = collector
        l = thrown
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // a value equal to the previous one is skipped
                val previous = l.element
                // NullSurrogate.NULL in l.element means nothing has been emitted yet, so the first value always
                // passes. The comparison uses equals, not identity.
                if (previous === NullSurrogate.NULL || previous != value) {
                    l.element = value
                    downstream.emit(value)
                }
            }
            else -> {
                // an exception thrown downstream is remembered before it is passed on
                try {
                    downstream.emit(value)
                } catch (throwable: Throwable) {
                    // The same throwable is rethrown, so the caller sees it unchanged.
                    l.element = throwable
                    throw throwable
                }

            }
        }
    }
}
