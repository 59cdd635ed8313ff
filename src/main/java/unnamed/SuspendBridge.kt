package unnamed

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * Joins Kotlin suspend functions and the app's own coroutine machinery (unnamed.Continuation,
 * SuspendResult and SuspendFailure for results).
 */
object SuspendBridge {
    /** Runs block for a caller of the app's machinery; the caller is resumed with its SuspendResult. */
    @JvmStatic
    fun start(completion: Continuation, block: suspend () -> Any?): Any? {
        block.startCoroutine(kotlin.coroutines.Continuation(EmptyCoroutineContext) { result ->
            val value = result.getOrElse { SuspendFailure(it) }
            completion.resumeWith(SuspendResult(toSuspendValue(value)))
        })
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    /** Launches a suspend lambda of the app's machinery in a Kotlin scope; the lambda gets the scope. */
    @JvmStatic
    fun launch(scope: kotlinx.coroutines.CoroutineScope, block: SuspendFunction2): kotlinx.coroutines.Job =
        scope.launch { call(block, this) }

    /** Calls a suspend lambda of the app's machinery from a Kotlin suspend function. */
    suspend fun call(function: SuspendFunction2, argument: Any?): Any? = suspendCoroutine { continuation ->
        val caller = object : Continuation {
            override fun getContext(): ParentContext = Dispatchers.EMPTY

            override fun resumeWith(result: Any?) = continuation.resumeWith(toValueResult(result))
        }
        val outcome = function.invoke(argument, caller)
        if (outcome !== CoroutineSingletons.COROUTINE_SUSPENDED) continuation.resumeWith(toValueResult(outcome))
    }

    private fun toValueResult(value: Any?): kotlin.Result<Any?> {
        val plain = if (value is SuspendResult) value.value else value
        return if (plain is SuspendFailure) kotlin.Result.failure(plain.exception) else kotlin.Result.success(plain)
    }

    /** A kotlin.Result as the app's machinery holds it: the value, or a SuspendFailure. */
    @JvmStatic
    fun toSuspendValue(value: Any?): Any? =
        if (value is kotlin.Result<*>) value.exceptionOrNull()?.let { SuspendFailure(it) } ?: value.getOrNull() else value

    /** A value of the app's machinery as a kotlin.Result. */
    @JvmStatic
    fun toResult(value: Any?): kotlin.Result<Unit> {
        val plain = if (value is SuspendResult) value.value else value
        return if (plain is SuspendFailure) kotlin.Result.failure(plain.exception)
        else if (plain is kotlin.Result<*>) plain.exceptionOrNull()?.let { kotlin.Result.failure<Unit>(it) } ?: kotlin.Result.success(Unit)
        else kotlin.Result.success(Unit)
    }
}
