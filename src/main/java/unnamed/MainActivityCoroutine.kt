/*
 * Two coroutine bodies for MainActivity share one class. Kind 0 collects the view model's events
 * into an EventCollector bound to the activity. Kind 1 runs a fresh kind 0 body through
 * ViewFinder.runWithLifecycle. Each returns Unit once the awaited call completes,
 * COROUTINE_SUSPENDED while it is pending, and null after an unknown state.
 */
package unnamed

import com.ralnevio.documentreader.demo.presentation.ui.activity.MainActivity

class MainActivityCoroutine(val activity: MainActivity, continuation: Continuation?, val kind: Int) : BaseContinuation(2, continuation), SuspendFunction2 {

    var state: Int = 0

    override fun create(value: Any?, completion: Continuation?): Continuation {

        return when (this.kind) {
            // Any kind other than 0 becomes 1.
            0 -> MainActivityCoroutine(this.activity, completion, 0)
            else -> MainActivityCoroutine(this.activity, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val a = KotlinUnit.INSTANCE
        val c = create(p1, p2 as Continuation?) as MainActivityCoroutine
        return c.invokeSuspend(a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var a: Any? = KotlinUnit.INSTANCE

        when(this.kind) {
            0 -> {

                val suspend: Any = CoroutineSingletons.COROUTINE_SUSPENDED

                when (this.state) {
                    0 -> {
                        ListUtils.checkResult(result)
                        MainActivity.ZERO
                        val events = this.activity.getViewModel().events
                        // Events go to EventCollector kind 0, which launches a pending app update
                        // for MainActivity.
                        val collector = EventCollector(0, this.activity)
                        this.state = 1
                        if (events.collect(collector, this) === suspend) {
                            a = suspend
                        }
                    }
                    1 -> {
                        ListUtils.checkResult(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        a = null }
                }
                return a
            }
            else -> {

                val suspend2: Any = CoroutineSingletons.COROUTINE_SUSPENDED
                when (this.state) {

                    0 -> {
                        ListUtils.checkResult(result)
                        // A new kind 0 instance with state 0 is passed on every run, so collection
                        // always starts from the beginning.
                        val mainActivityCoroutine = MainActivityCoroutine(this.activity, null, 0)
                        this.state = 1
                        if (ViewFinder.runWithLifecycle(this.activity, mainActivityCoroutine, this) === suspend2) {
                            a = suspend2
                        }
                    }
                    1 -> {
                        ListUtils.checkResult(result)
                    }
                    else -> {
                        Failures.fail("call to 'resume' before 'invoke' with coroutine")
                        a = null }
                }
                return a
            }
        }
    }
}
