package app.holder

/** A source once resolved: the value it stands for. */
class ResolvedSource(val value: Any?)
