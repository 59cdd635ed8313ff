package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DropWhileOrContextCollector : FlowCollector<Any?> {
    @JvmField val kind: Int
    @JvmField val k: Any?
    @JvmField val l: Any?
    @JvmField val m: CollectorFunction

    constructor(collector: FlowCollector<Any?>, context: CoroutineContext) {
        kind = 1
        k = context
        l = ThreadContextSwitch.threadContextElements(context)
        m = DownstreamEmitter(collector, null, 15)
    }

    constructor(matched: Ref.BooleanRef, collector: FlowCollector<Any?>, predicate: FlowPredicate) {
        kind = 0
        k = matched
        l = collector
        m = predicate
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // values are dropped while the predicate holds, afterwards everything passes
                val matched = k as Ref.BooleanRef
                if (matched.element) {
                    (l as FlowCollector<Any?>).emit(value)
                    return
                }
                // The suspend predicate is called only until it first returns false. After that,
                // matched.element bypasses it for every later value.
                if ((m as suspend (Any?) -> Any?).invoke(value) as Boolean) {
                    return
                }
                // The first value that fails the predicate is emitted as well, not only the values
                // after it.
                matched.element = true
                (l as FlowCollector<Any?>).emit(value)
            }
            // emits within the stored context
            else -> withContext(k as CoroutineContext) { (m as DownstreamEmitter)(value) }
        }
    }
}
