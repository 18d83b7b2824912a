/*
 * Keeps the shared OkHttp client and build config, and creates a session manager lazily on first
 * access.
 */
package app.network

import app.download.state.DeferredProvider
import okhttp3.OkHttpClient
import app.config4.AppBuildConfig

class SessionComponents(
    val okhttpClient: OkHttpClient,
    val buildConfig: AppBuildConfig
) {
    val sessionManager = lazy(DeferredProvider(this, 14))
}
