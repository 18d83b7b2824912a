package source

/** A session opened on one SourceConfig (ActionDispatcher kind 16 builds it). */
class SourceSession(val config: SourceConfig)
