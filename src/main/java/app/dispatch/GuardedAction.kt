package app.dispatch

import androidx.compose.runtime.State

/** An action that ActionDispatcher kind 1 runs only while [blocked] is false. */
class GuardedAction(val blocked: State<Boolean>, val action: (() -> Unit)?)
