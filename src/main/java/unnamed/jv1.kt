package unnamed

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** A supervisor job of kotlinx: a failing child does not cancel its siblings. */
fun jv1(): CompletableJob = SupervisorJob()
