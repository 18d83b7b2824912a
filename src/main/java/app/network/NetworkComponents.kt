package app.network

import app.config.UidManager
import android.content.Context
import app.advalue.LazyValueFactory
import lx.b0_2
import app.config4.AppBuildConfig

class NetworkComponents(
    val context: Context,
    val okhttpClient: b0_2,
    val buildConfig: AppBuildConfig
) {
    val deviceInfo = lazy(LazyValueFactory(22))
    val gson = lazy(LazyValueFactory(23))

    /**
     * Built on the first getApiClient call, not when this object is constructed.
     */
    private val apiClient = lazy(ClientProvider(this, 0))

    fun getApiClient(): UidManager {
        // Index 0 always returns a UidManager, so this cast holds.
        return apiClient.value as UidManager
    }
}
