package app.dispatch

/** A value handed to ActionDispatcher kind 0, which returns it. */
class ValueHolder(val value: Any?)
