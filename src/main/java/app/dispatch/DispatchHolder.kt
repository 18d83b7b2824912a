package app.dispatch

/** An action handed on to run later. */
class DispatchHolder(val action: () -> Unit)
