package app.fetch

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keys of the requests a coordinator is running now.
 */
class RunningTracker {
    @JvmField
    val a = MutableStateFlow<Set<String>>(emptySet())
}
