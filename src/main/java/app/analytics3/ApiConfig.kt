package app.analytics3

import android.content.Context
import app.config4.AppBuildConfig
import okhttp3.OkHttpClient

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
}
