package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Emitting block of a collector: hands each value to the downstream collector. */
class DownstreamEmitter(@JvmField val downstream: FlowCollector<Any?>, @Suppress("UNUSED_PARAMETER") completion: Any?, @JvmField val k: Int) :
    CollectorFunction, suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        downstream.emit(value)
    }
}
