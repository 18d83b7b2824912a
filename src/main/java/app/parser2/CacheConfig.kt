/*
 * Bundles what a media cache is built from: an upstream strategy, a value factory, the default key
 * factory, and a value deferred through unsafeLazy.
 */
package app.parser2

import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.NoOpCacheEvictor
import app.provider.ValueFactory
import app.support2.unsafeLazy
import upstream.UpstreamStrategy

class CacheConfig(
    val upstream: UpstreamStrategy,
    val factory: ValueFactory
) {

    /**
     * NoOpCacheEvictor never evicts, so entries stay until removed explicitly.
     */
    val evictor: CacheEvictor = NoOpCacheEvictor()

    val keyFactory = CacheKeyFactory.DEFAULT

    val lazyKeyFactory = unsafeLazy(
        cacheLambda(this, 1)
    )
}
