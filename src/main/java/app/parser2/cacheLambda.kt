package app.parser2

import androidx.media3.database.DatabaseProvider
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * The media cache of a CacheConfig, one class for both lazies (kind picks the body).
 * 0: the config's shared cache (its lazyKeyFactory).
 * 1: builds it: a SimpleCache in the config's directory with its evictor and the shared database
 * provider, read through the config's upstream with its key factory.
 */
class cacheLambda(val config: CacheConfig, val kind: Int) : () -> CacheHolder {

    override fun invoke(): CacheHolder = when (kind) {
        0 -> config.lazyKeyFactory.value
        else -> CacheHolder(
            SimpleCache(
                config.factory() as File,
                config.evictor,
                CacheManager.sharedValue.value as DatabaseProvider
            ),
            config.upstream,
            config.keyFactory
        )
    }
}
