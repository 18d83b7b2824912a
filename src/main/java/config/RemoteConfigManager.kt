package config

import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.common.remoteconfig.RemoteConfigService

/** The app's remote config, as the service locator holds it. */
object RemoteConfigManager {
    fun getInstance(): RemoteConfigManager = this

    val settings: RemoteConfigService
        get() = ServiceLocator.getRemoteConfig()
}
