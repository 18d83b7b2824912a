/*
 * Holds the app context, which may be null, and an OkHttpClient, from which a remote cache, a
 * cache config and a cache manager are built lazily.
 */
package app.injection

import android.content.Context
import app.parser2.CacheConfig
import app.parser2.CacheManager
import app.parser2.RemoteCache
import app.support2.unsafeLazy
import okhttp3.OkHttpClient

class ReporterConfig(
  @JvmField val appContext: Context?,
  @JvmField val httpClient: OkHttpClient
) {
    /**
     * Each is built on first access; ProviderFactory gets this config and index 0, 1 or 2.
     */
    @Suppress("UNCHECKED_CAST")
    val postStore = unsafeLazy(ProviderFactory(this, 0)) as Lazy<RemoteCache>

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val lazySecond = unsafeLazy(ProviderFactory(this, 1)) as Lazy<CacheConfig>

    /**
     * The casts are unchecked, so a factory index producing another type fails only when value is
     * first read.
     */
    @Suppress("UNCHECKED_CAST")
    val downloadEngine = unsafeLazy(ProviderFactory(this, 2)) as Lazy<CacheManager>
}
