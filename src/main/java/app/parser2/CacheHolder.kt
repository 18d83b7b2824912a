/*
 * Pairs a SimpleCache with the upstream strategy and the key factory that names its entries, and
 * defers an ActionDispatcher built on this holder.
 */
package app.parser2

import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.SimpleCache
import app.dispatch.ActionDispatcher
import app.support2.unsafeLazy
import upstream.UpstreamStrategy

class CacheHolder(
    val cache: SimpleCache,
    val upstreamStrategy: UpstreamStrategy,
    val cacheKeyFactory: CacheKeyFactory,
) {

    val lazyStore = unsafeLazy(
        ActionDispatcher(this, 17)
    )
}
