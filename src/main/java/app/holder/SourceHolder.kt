package app.holder

/** Holds the resolved source a reader asks for. */
class SourceHolder(val source: ResolvedSource?)
