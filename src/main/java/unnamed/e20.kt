package unnamed

import kotlinx.coroutines.flow.FlowCollector

class e20 : FlowCollector<Any?> {

    @JvmField val j: Int
    @JvmField val l: ve1
    @JvmField val k: FlowCollector<Any?>

    constructor(flow: f20, lastValue: ve1, collector: FlowCollector<Any?>) {
        j = 0
        l = lastValue
        k = collector
    }

    constructor(collector: FlowCollector<Any?>, thrown: ve1) {
        j = 1
        k = collector
        l = thrown
    }

    override suspend fun emit(value: Any?) {
        when (j) {
            0 -> {
                // a value equal to the previous one is skipped
                val previous = l.j
                // NullSurrogate.NULL in l.j means nothing has been emitted yet, so the first value always
                // passes. The comparison uses equals, not identity.
                if (previous === NullSurrogate.NULL || previous != value) {
                    l.j = value
                    k.emit(value)
                }
            }
            else -> {
                // an exception thrown downstream is remembered before it is passed on
                try {
                    k.emit(value)
                } catch (throwable: Throwable) {
                    // The same throwable is rethrown, so the caller sees it unchanged.
                    l.j = throwable
                    throw throwable
                }

            }
        }
    }
}
