package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/** Flow helpers that hand on to kotlinx. */
object d51 {
    /**
     * Runs block with value in context; a context with the caller's dispatcher runs it on the
     * caller's thread. countOrElement (from ThreadContextSwitch.threadContextElements) is handled by kotlinx itself.
     */
    @JvmStatic
    suspend fun f0(context: CoroutineContext, value: Any?, @Suppress("UNUSED_PARAMETER") countOrElement: Any?, block: DownstreamEmitter): Any? =
        withContext(context) { block(value) }
}
