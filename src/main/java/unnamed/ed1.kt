package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The read-only view of a mutable state flow. */
fun ed1(flow: MutableStateFlow<Any?>): StateFlow<Any?> = flow.asStateFlow()
