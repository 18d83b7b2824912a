package app.sharing

import kotlinx.coroutines.flow.SharingStarted

/** The sharing policy the app's stateIn calls use: start at once and never stop. */
val DefaultSharing: SharingStarted = SharingStarted.Eagerly
