/*
 * Holds the context, the shared OkHttp client and the build config. It builds device info, Gson
 * and the uid manager lazily from these, and the manager reports new uids back through
 * onLoginSuccess.
 */
package app.network

import app.analytics3.Analytics
import app.config.UidManager
import android.content.Context
import app.advalue.LazyValueFactory
import okhttp3.OkHttpClient
import app.config4.AppBuildConfig

class NetworkComponents(
    val context: Context,
    val okhttpClient: OkHttpClient,
    val buildConfig: AppBuildConfig
) {
    val deviceInfo = lazy(LazyValueFactory(22))
    val gson = lazy(LazyValueFactory(23))

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls share one manager.
     */
    private val apiClient = lazy(ClientProvider(this, 0))

    fun getApiClient(): UidManager {
        return apiClient.value as UidManager
    }

    /** Called by the uid manager with the uid the server gave this install. */
    fun onLoginSuccess(uid: String) {
        Analytics.setUserProperty(UidManager.KEY_UID, uid)
    }
}
