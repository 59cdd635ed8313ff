/*
 * A resumable state machine runs the face SDK setup. Each call to invokeSuspend restores its
 * locals from the fields according to state, and then falls through the remaining steps in order
 * until it must suspend or finishes. Once the lock from manager.job is held, every path that
 * completes or throws releases it, while a suspension keeps it held. Two routes lead to the same
 * final step: connect the stored device first, or initialize directly. A connect failure falls
 * back to initialize.
 */
package unnamed

/**
 * Under the manager's initLock, initializes the face SDK unless it is already ready. When the
 * authenticator is enabled and a device name is stored under btdevicename, it first connects that
 * device. Progress is published on stateHolder.
 */
class AuthSettingsLoader(val manager: VerificationViewModel, continuation: Continuation?) :
    BaseContinuation(2, continuation), SuspendFunction2 {

    /**
     * Lock taken from manager.job at the start and kept here so that a later resumption can
     * release it.
     */
    var lock: LockHandle? = null

    /**
     * Always the same object as manager: it is stored at the start and restored on every
     * resumption.
     */
    var activeManager: VerificationViewModel? = null

    var savedFlag: Int = 0

    var savedCount: Int = 0

    /**
     * Preference value read before connecting or initializing, restored when either call resumes.
     */
    var useAuthenticator: Boolean = false

    /**
     * Resume point: 0 starts, 1 follows acquiring the lock, 2 follows connect, 3 follows the
     * fallback initialize, and 4 follows the direct initialize. Any other value fails.
     */
    var state: Int = 0

    /**
     * Builds a fresh machine for every call and starts it with Unit, so each invocation has its
     * own state and saved fields.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = ((create(p1, p2 as Continuation?) as AuthSettingsLoader).invokeSuspend(
        KotlinUnit.INSTANCE))

    override fun create(value: Any?, completion: Continuation?): Continuation {
        return AuthSettingsLoader(this.manager, completion)
    }

    /**
     * The state is translated into step, so resumed calls skip the steps already done. A
     * COROUTINE_SUSPENDED return means the awaited value later comes back into this method.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        val current: VerificationViewModel
        val heldLock: LockHandle?
        var flag = 0
        var count = 0
        var useAuth = false
        var outcome: Any? = null
        // 0: start under the lock, 1: after connecting the device, 2: after initialization, 3: nothing left to do
        var step: Int
        when (this.state) {
            0 -> {
                ListUtils.checkResult(result)
                current = this.manager
                val initLock = current.job
                heldLock = initLock
                this.lock = initLock
                this.activeManager = current
                this.savedFlag = 0
                // State is set to 1 before calling lock(), so if lock suspends, the resumption
                // goes straight to the locked path with step 0.
                this.state = 1
                if (initLock.lock(this) === coroutine_suspended) {
                    return coroutine_suspended
                }
                step = 0
            }
            1 -> {
                flag = this.savedFlag
                current = this.activeManager as VerificationViewModel
                heldLock = this.lock
                ListUtils.checkResult(result)
                step = 0
            }
            2 -> {
                useAuth = this.useAuthenticator
                count = this.savedCount
                flag = this.savedFlag
                current = this.activeManager as VerificationViewModel
                heldLock = this.lock
                try {
                    ListUtils.checkResult(result)
                    // The connect result arrives boxed. Its value may be a failure, which step 1
                    // checks.
                    outcome = (result as SuspendResult).value
                } catch (e: Throwable) {
                    (heldLock as SuspendLock).unlock(null)
                    throw e
                }
                step = 1
            }
            3, 4 -> {
                current = this.activeManager as VerificationViewModel
                heldLock = this.lock
                try {
                    ListUtils.checkResult(result)
                    // Both initialize resume points share this path, and their result goes
                    // straight to step 2.
                    outcome = (result as SuspendResult).value
                } catch (e: Throwable) {
                    (heldLock as SuspendLock).unlock(null)
                    throw e
                }
                step = 2
            }
            else -> {
                Failures.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        try {
            if (step == 0) {
                // An already-ready SDK sets step 3, which matches no later block, so the machine
                // only unlocks and returns Unit.
                if (SdkChecks.isReady(current)) {
                    step = 3
                } else {
                    val stateFlow = current.stateHolder
                    val prefs = current.preferences
                    // Loading is published before the preferences pick a route, so both routes
                    // start from it.
                    stateFlow.publish(FaceInitLoading.INSTANCE)
                    useAuth = prefs.getBoolean("useAuthenticator", false)
                    val deviceName = prefs.getString("btdevicename", null)
                    // Example: useAuthenticator true but no stored btdevicename still takes the
                    // direct initialize route.
                    if (!useAuth || deviceName == null) {
                        // Fields are saved before the call because a suspension can only re-enter
                        // through invokeSuspend with state 4.
                        this.lock = heldLock
                        this.activeManager = current
                        this.savedFlag = flag
                        this.savedCount = 0
                        this.useAuthenticator = useAuth
                        this.state = 4
                        outcome = VerificationViewModel.initialize(current, this)
                        if (outcome === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        step = 2
                    } else {
                        val connector = current.connector
                        val callback = SuspendBlock(current, null, 9)
                        this.lock = heldLock
                        this.activeManager = current
                        this.savedFlag = flag
                        this.savedCount = 0
                        this.useAuthenticator = useAuth
                        this.state = 2
                        // With state 2, the result is unboxed on resumption and then checked for
                        // failure at step 1.
                        outcome = connector.connect(deviceName, callback, this)
                        if (outcome === coroutine_suspended) {
                            return coroutine_suspended
                        }
                        step = 1
                    }
                }
            }
            if (step == 1) {
                // A failed device connection falls back to plain initialization
                if (SuspendResult.exceptionOrNull(outcome) != null) {
                    // Fields are saved again since initialize may suspend. State 3 resumes
                    // straight into step 2.
                    this.lock = heldLock
                    this.activeManager = current
                    this.savedFlag = flag
                    this.savedCount = count
                    this.useAuthenticator = useAuth
                    this.state = 3
                    outcome = VerificationViewModel.initialize(current, this)
                    if (outcome === coroutine_suspended) {
                        return coroutine_suspended
                    }
                }
                step = 2
            }
            if (step == 2) {
                // Only a non-failure outcome stores the service URL and default processing mode
                // and publishes ready.
                if (outcome !is SuspendFailure) {
                    current.setServiceUrl(current.preferences.getString("faceServiceUrl", ""))
                    val prefs = current.preferences
                    val faceSettings = com.ralnevio.documentreader.api.ReaderFacade.instance().processParams.faceApiParams
                    // A faceApiParams mode equal to match selects CAPTURE. Any other mode value
                    // selects ACTIVE_LIVENESS.
                    val mode = if (ListUtils.areEqual(faceSettings?.mode, "match")) CaptureMode.CAPTURE else CaptureMode.ACTIVE_LIVENESS
                    val editor = prefs.edit()
                    // The mode is stored by ordinal, so reordering CaptureMode changes what
                    // stored values mean.
                    editor.putInt("DEFAULT_FACE_PROCESSING_MODE", mode.ordinal)
                    editor.apply()
                    current.stateHolder.publish(FaceInitReady.INSTANCE)
                }
                // A failure outcome publishes FaceInitError carrying its exception.
                val error = SuspendResult.exceptionOrNull(outcome)
                if (error != null) {
                    current.stateHolder.publish(FaceInitError(error))
                }
            }
        } catch (e: Throwable) {
            (heldLock as SuspendLock).unlock(null)
            throw e
        }
        (heldLock as SuspendLock).unlock(null)
        return KotlinUnit.INSTANCE
    }
}
