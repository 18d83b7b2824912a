package app.analytics3

import android.content.Context
import app.config4.AppBuildConfig
import app.ui.helpers.SupplierFactory
import okhttp3.OkHttpClient
import zj.HttpClientKt
import java.io.File

/**
 * Holds the HTTP client and build config; the service it uses is created only on first access.
 */
class ApiConfig(
    val context: Context?,
    val okhttpClient: OkHttpClient,
    val buildConfig: AppBuildConfig,
) {

    companion object {

        private val instanceLazy: Lazy<ApiConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            throw IllegalStateException("Api config not initialized")
        }

    }

    private val apiService: ApiService by lazy {
        // Built from the shared OkHttp client and the build's base URL.
        okhttpClient.createService(ApiService::class.java, buildConfig.baseUrl())
    }

    private val lazyCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createCacheHandler() }

    /** The realtime-event cache, built on first use (services2.ServiceFactory kind 4 reads it). */
    val cacheManager: Lazy<File> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyCache }

    /**
     * The events sent at once rather than batched: SupplierFactory kind 16's defaults, to which
     * each remote config activation adds the remote list (RemoteConfigCollector).
     */
    @Suppress("UNCHECKED_CAST")
    val realtimeEvents: MutableSet<String> by lazy { SupplierFactory(16)() as MutableSet<String> }

    /**
     * The realtime events' cache file in the app's external files folder (the folder is null when
     * external storage is unavailable; File then takes the name as a relative path).
     */
    private fun createCacheHandler(): File = File(context?.getExternalFilesDir(null), "realtime_event_cache")

    /** The realtime-event server: the app's server setting (HttpClientKt.serverOverride), none when unset. */
    private fun AppBuildConfig.baseUrl(): String = HttpClientKt.serverOverride?.toString() ?: ""

    private fun OkHttpClient.createService(service: Class<ApiService>, baseUrl: String): ApiService =
        ApiService(this, baseUrl)
}
