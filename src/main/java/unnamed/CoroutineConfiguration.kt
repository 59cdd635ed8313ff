package unnamed

import com.ralnevio.documentreader.api.errors.DocumentReaderException
import com.ralnevio.facesdk.exception.InitException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a suspended call with a reader or face SDK callback's outcome as a kotlin.Result. Kinds:
 * 0 a reader task, 1 and 2 the reader's initialization, 3 a face capture, 5 and 6 the face SDK's
 * initialization. Made with its view model (kind 4) it resumes with the liveness result's
 * ImageHolder itself.
 */
class CoroutineConfiguration(val continuation: Continuation<*>, val kind: Int) : InitCompletion, ResultDispatcher {

    constructor(continuation: Continuation<*>, owner: VerificationViewModel) : this(continuation, 4)

    override fun onInitialized(success: Boolean, error: DocumentReaderException?) = complete(success, error)

    fun onInitCompleted(success: Boolean, error: InitException?) = complete(success, error)

    override fun deliver(input: Input?, error: DocumentReaderException?) = complete(error == null, error)

    @Suppress("UNCHECKED_CAST")
    fun onResult(result: Any?) {
        val target = continuation as Continuation<Any?>
        when {
            kind == 4 -> target.resume(if (result is LivenessResult) ImageHolder.fromResult(result) else result)
            result is Throwable -> target.resume(kotlin.Result.failure<Any?>(result))
            else -> target.resume(kotlin.Result.success(result))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun complete(success: Boolean, error: Throwable?) {
        val target = continuation as Continuation<kotlin.Result<Unit>>
        if (success) target.resume(kotlin.Result.success(Unit))
        else target.resume(kotlin.Result.failure(error ?: IllegalStateException("Initialization failed")))
    }
}
