/*
 * One resumable class serves five suspend tasks, with kind choosing both the target type in create
 * and the branch in invokeSuspend. Kind 0 waits on a cancellable continuation fed by a BLE
 * callback and returns the wrapper. Kind 1 returns what ConstraintTrackingWorker.e produces. Kind
 * 2 collects a flow to completion. Kind 3 collects a state observer's events without end. Kind 4
 * runs a wrapped task and returns its result. Each branch is a two-state machine: state 0 sets
 * state 1 before any suspension, state 1 resumes, and other values fail.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker
import com.ralnevio.common.ble.BLEWrapper

class BackgroundWorkCoroutine(val target: Any?, continuation: Continuation?, val kind: Int) :
    BaseContinuation(2, continuation), SuspendFunction2 {

    /**
     * Zero before the first step and one once the awaited call has been started. Shared by every
     * kind.
     */
    var state: Int = 0

    /**
     * Kind 3 always reports COROUTINE_SUSPENDED to the caller because its collection does not
     * finish. Every other kind passes invokeSuspend's result through.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = KotlinUnit.INSTANCE
        val completion = p2 as Continuation?
        return when (kind) {
            3 -> {
                (create(p1, completion) as BackgroundWorkCoroutine).invokeSuspend(unit)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> (create(p1, completion) as BackgroundWorkCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * The new instance keeps kind and target, so any kind outside 0 to 3 becomes 4. Target is cast
     * here, so a mismatched type fails before the task starts.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        return when (kind) {
            0 -> BackgroundWorkCoroutine(target as BLEWrapper, completion, 0)
            1 -> BackgroundWorkCoroutine(target as ConstraintTrackingWorker, completion, 1)
            2 -> BackgroundWorkCoroutine(target as FlowSource, completion, 2)
            3 -> BackgroundWorkCoroutine(target as StateObserver, completion, 3)
            else -> BackgroundWorkCoroutine(target as TaskWrapper, completion, 4)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var result = result

        when(this.kind) {
            0 -> {
                val suspend = CoroutineSingletons.COROUTINE_SUSPENDED
                val bLEWrapper: BLEWrapper = this.target as BLEWrapper

                when (this.state) {
                    0 -> {
                        ListUtils.checkResult(result)
                        this.state = 1
                        // The continuation wraps the intercepted machine, so resuming it re-enters
                        // invokeSuspend with state 1 already set.
                        val qVar = CancellableContinuation(1, ListUtils.intercepted(this))
                        qVar.initCancellability()

                        // The callback receives the continuation and the wrapper. It is registered
                        // on the wrapper, and CallbackCancelHandler gets the same pair to run on
                        // cancellation.
                        val wk = BleConnectionCallback(2, qVar, bLEWrapper)

                        bLEWrapper.addCallback(wk)
                        qVar.invokeOnCancellation(CallbackCancelHandler(bLEWrapper, wk))
                        // COROUTINE_SUSPENDED here means no value has arrived yet. Otherwise
                        // execution falls through immediately.
                        val v = qVar.getResult()
                        if (v === suspend) {
                            return suspend
                        }
                    }
                    1 -> {
                        ListUtils.checkResult(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Both the immediate and the resumed path yield the wrapper itself, not the value
                // the continuation received.
                return bLEWrapper
            }
            1 -> {
                val suspend2 = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.state) {
                    0 -> {
                        ListUtils.checkResult(result)
                        val constraintTrackingWorker: ConstraintTrackingWorker = this.target as ConstraintTrackingWorker
                        this.state = 1
                        // The result becomes the machine's result, whether it is returned now or
                        // delivered on resumption with state 1.
                        result = ConstraintTrackingWorker.e(constraintTrackingWorker, this)
                        if (result === suspend2) {
                            return suspend2
                        }
                    }
                    1 -> {
                        ListUtils.checkResult(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                }
                return result
            }
            2 -> {
                val suspend3 = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.state) {
                    0 -> {
                        ListUtils.checkResult(result)
                        val flowSource = this.target as FlowSource
                        this.state = 1
                        // Values go to NoOpCollector. This branch returns Unit only once
                        // collection completes, either now or on resumption.
                        if (flowSource.collect(NoOpCollector.INSTANCE, this) === suspend3) {
                            return suspend3
                        }
                    }
                    1 -> {
                        ListUtils.checkResult(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return KotlinUnit.INSTANCE
            }
            3 -> {
                val suspend4 = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.state) {
                    0 -> {
                        ListUtils.checkResult(result)
                        val observer: StateObserver = this.target as StateObserver
                        val events = observer.source.events
                        val collector = StateCollector(3, observer)
                        this.state = 1
                        // The collection never completes normally
                        events.flow.collect(collector, this)
                        // The return value of collect is not checked, and suspension is reported
                        // unconditionally.
                        return suspend4
                    }
                    1 -> {
                        ListUtils.checkResult(result)
                        // Resuming means the collection ended, which this branch treats as an
                        // error.
                        throw IllegalStateException("collect of a never-ending flow returned")
                    }
                    else -> Failures.fail("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached after Failures.fail for an unknown state.
                return null
            }
            else -> {
                val suspend5 = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.state) {
                    0 -> {
                        ListUtils.checkResult(result)
                        val task = (this.target as TaskWrapper).task
                        this.state = 1
                        // The task's result is returned directly, or after a suspension it comes
                        // back in as result on resumption.
                        result = task.run(this)
                        if (result === suspend5) {
                            return suspend5
                        }
                    }
                    1 -> {
                        ListUtils.checkResult(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                }
                return result
            }
        }
    }
}
