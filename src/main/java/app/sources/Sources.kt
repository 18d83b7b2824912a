package app.sources

import app.holder.ResolvedSource

object Sources {
    /** A source that is already resolved is returned as it is; any other is wrapped. */
    fun resolve(source: Any?): ResolvedSource = source as? ResolvedSource ?: ResolvedSource(source)
}
