package app.coroutines

import kotlinx.coroutines.flow.SharingStarted

/** How the app's view models share their state flows: kept for 5 s after the last collector. */
object FlowSharing {
    val started: SharingStarted = SharingStarted.WhileSubscribed(5000)
}
