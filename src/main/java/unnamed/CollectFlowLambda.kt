/*
 * Runs one of three coroutine bodies for a DataStoreData owner, picked by variant when the lambda
 * is built. Variant 0 runs the owner's prepare step. Variant 1 waits for the owner's startup
 * deferred and then collects its data store flow into a StoreCollector. Variant 2 returns the
 * current ErrorState if there is one; otherwise it loads and then fetches, returning an
 * OperationResult. Each variant keeps its resume point in label, so an instance resumed after a
 * suspension continues at the step after that suspension.
 */
package unnamed


class CollectFlowLambda(
    val owner: DataStoreData,
    continuation: Continuation?,
    val variant: Int
) : CoroutineLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Starts at 0 and is set to 1 or 2 just before each suspending call. On resume, any value
     * without a branch in the current variant throws IllegalStateException.
     */
    var label = 0

    /**
     * Builds a fresh instance with the same owner and variant, so each invoke starts from label 0.
     * Any variant other than 0 or 1 is rebuilt as 2.
     */
    override fun create(`object`: Any?, obj: Continuation): Continuation {
        return when (variant) {
            0 -> CollectFlowLambda(owner, obj, 0)
            1 -> CollectFlowLambda(owner, obj, 1)
            else -> CollectFlowLambda(owner, obj, 2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 must be a Continuation. The body is started with Unit, so the first throwOnFailure
        // check passes.
        return (create(p1, p2 as Continuation) as CollectFlowLambda).invokeSuspend(KotlinUnit.INSTANCE)
    }

    // Resumable state machine: label records the suspension point to continue from.
    override fun invokeSuspend(o: Any?): Any? {
        when (variant) {
            0 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(o)
                        label = 1
                        // Label is set before the call, so a later resume enters branch 1, which
                        // only rethrows a failure before returning Unit.
                        if (DataStoreData.prepare(owner, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(o)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return KotlinUnit.INSTANCE
            }

            1 -> {
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(o)
                        label = 1
                        if ((owner.startup.deferred as Awaitable).await(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> CoroutineSupport.throwOnFailure(o)
                    2 -> {
                        CoroutineSupport.throwOnFailure(o)
                        return KotlinUnit.INSTANCE
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Label 2 is set before collecting, so resuming after collection rethrows any
                // failure and then returns Unit.
                val flow = JsonUtils.toFlowWithBuffer(owner.dataStore().data, -1)
                val collector = StoreCollector(1, owner)
                label = 2
                if (flow.collect(collector, this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return KotlinUnit.INSTANCE
            }

            else -> {
                val flowState = owner.state
                when (label) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(o)
                        // An existing error state is returned as it is, without loading or
                        // fetching.
                        if (flowState.current() is ErrorState) {
                            return flowState.current()
                        }

                        try {
                            label = 1
                            if (owner.load(this) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                                return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        } catch (error: Throwable) {
                            // A load failure is turned into ThrowableResult(-1, error), whether it
                            // is thrown directly here or delivered on resume in branch 1. When
                            // that happens, fetch is never reached.
                            return ThrowableResult(-1, error)
                        }
                    }
                    1 -> try {
                        CoroutineSupport.throwOnFailure(o)
                    } catch (error: Throwable) {
                        return ThrowableResult(-1, error)
                    }
                    2 -> {
                        CoroutineSupport.throwOnFailure(o)
                        return o as OperationResult
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Unlike load, a failure from fetch is not wrapped here.
                label = 2
                val result = DataStoreData.fetch(owner, false, this)
                if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                return result as OperationResult
            }
        }
    }
}
