package app.task

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Progress of one task in percent; null until it is first reported.
 */
class ProgressTracker {
    val progress = MutableStateFlow<Int?>(null)
}
