package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** A mutable state flow of kotlinx holding value. */
fun eu1(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
