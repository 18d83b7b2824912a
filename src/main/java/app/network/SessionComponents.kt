package app.network

import app.download.state.DeferredProvider
import lx.b0_2
import app.config4.AppBuildConfig

class SessionComponents(
    val okhttpClient: b0_2,
    val buildConfig: AppBuildConfig
) {
    /**
     * Built on first access to sessionManager, not at construction.
     */
    val sessionManager = lazy(DeferredProvider(this, 14))
}
