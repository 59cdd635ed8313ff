/*
 * Reads the store's data, runs each pending init task against a shared InitScope, marks the tasks
 * done under a fresh lock, and returns a StoreSnapshot of the final value, its hash and the
 * current version. Each invoke starts a new instance through create. invokeSuspend restores locals
 * from the saved slots according to state and then falls through the remaining steps in order. The
 * init task list is cleared after its tasks run.
 */
package unnamed

import java.io.Serializable

class FlowCollectCoroutine(val core: StoreCore, val initTasks: InitTaskList, continuation: Continuation?) :
    BaseContinuation(1, continuation), Invoker {

    // Slots for values kept across suspensions; what each holds depends on the state
    var savedLock: Any? = null
    var savedFlag: Serializable? = null
    var savedHolder: Any? = null
    var savedScope: Any? = null
    /**
     * Position in the task list, kept so that after a suspended task the loop continues with the
     * next task rather than restarting.
     */
    var taskIterator: Iterator<*>? = null
    /**
     * Hash of the final value, kept while the version is read.
     */
    var dataHash: Int = 0
    var state: Int = 0

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as Continuation?) as FlowCollectCoroutine).invokeSuspend(KotlinUnit.INSTANCE)
    }

    override fun create(completion: Continuation?): Continuation {
        return FlowCollectCoroutine(core, initTasks, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var result = result
        val tasks = initTasks
        val store = core
        val suspend: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        var hash = 0
        var value: Any? = null
        var lock: LockHandle? = null
        var done: BooleanHolder? = null
        var holder: ObjectHolder? = null
        var dataHolder: ObjectHolder? = null
        var scope: InitScope? = null
        var iterator: Iterator<*>? = null
        // 1: keep the read data, 2: run the init tasks, 3: mark them done under the lock, 4: build the snapshot
        var step: Int
        when (this.state) {
            0 -> {
                ListUtils.checkResult(result)
                lock = LockUtils.newLock()
                done = BooleanHolder()
                // One holder fills two slots, and state 1 restores it as both holder and
                // dataHolder.
                dataHolder = ObjectHolder()
                savedLock = lock
                savedFlag = done
                savedHolder = dataHolder
                savedScope = dataHolder
                this.state = 1
                result = StoreCore.readData(store, true, this)
                if (result === suspend) {
                    return suspend
                }
                holder = dataHolder
                step = 1
            }
            1 -> {
                dataHolder = savedScope as ObjectHolder
                holder = savedHolder as ObjectHolder
                done = savedFlag as BooleanHolder
                lock = savedLock as LockHandle
                ListUtils.checkResult(result)
                step = 1
            }
            2 -> {
                iterator = taskIterator
                scope = savedScope as InitScope
                holder = savedHolder as ObjectHolder
                done = savedFlag as BooleanHolder
                lock = savedLock as LockHandle
                ListUtils.checkResult(result)
                step = 2
            }
            3 -> {
                lock = savedHolder as LockHandle
                holder = savedFlag as ObjectHolder
                done = savedLock as BooleanHolder
                ListUtils.checkResult(result)
                step = 3
            }
            4 -> {
                hash = dataHash
                value = savedLock
                ListUtils.checkResult(result)
                step = 4
            }
            else -> {
                Failures.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        if (step == 1) {
            // The read data goes into the shared holder before the scope is built, so the tasks
            // start from it.
            dataHolder!!.value = (result as StoreSnapshot).value
            scope = InitScope(lock, done, holder, store)
            // A null task list leaves iterator null and skips straight to clearing and locking.
            val list = tasks.tasks as List<*>?
            if (list != null) {
                iterator = list.iterator()
            }
            step = 2
        }
        if (step == 2) {
            if (iterator != null) {
                // Fields are saved before each task call. Resuming at state 2 restores the same
                // iterator and continues the loop.
                while (iterator.hasNext()) {
                    val task = iterator.next() as SuspendFunction2
                    savedLock = lock
                    savedFlag = done
                    savedHolder = holder
                    savedScope = scope
                    taskIterator = iterator
                    this.state = 2
                    if (task.invoke(scope, this) === suspend) {
                        return suspend
                    }
                }
            }
            // Clearing the list means a later run finds no tasks to invoke.
            tasks.tasks = null
            // From here on, the slots change meaning: savedLock holds the done flag, savedFlag the
            // holder, and savedHolder the lock, which is how state 3 restores them.
            savedLock = done
            savedFlag = holder
            savedHolder = lock
            savedScope = null
            taskIterator = null
            this.state = 3
            val mutex = lock as SuspendLock
            lock = mutex
            if (mutex.lock(this) === suspend) {
                return suspend
            }
            step = 3
        }
        if (step == 3) {
            try {
                // The finally block releases the lock even if setting the flag throws.
                done!!.value = true
            } finally {
                (lock as SuspendLock).unlock(null)
            }
            // The holder is read after the tasks ran, so the snapshot carries any value they
            // stored. Example: a value with hashCode 42 and version 3 yields StoreSnapshot(42, 3,
            // value), while a null value gives hash 0.
            value = holder!!.value
            hash = value?.hashCode() ?: 0
            val versions = store.versionSource()
            savedLock = value
            savedFlag = null
            savedHolder = null
            dataHash = hash
            this.state = 4
            val version: Any? = versions.currentVersion()
            if (version === suspend) {
                return suspend
            }
            result = version
        }
        // The version must be a Number, either returned now or passed in on resumption at state 4.
        val intValue = (result as Number).toInt()
        return StoreSnapshot(hash, intValue, value)
    }
}
