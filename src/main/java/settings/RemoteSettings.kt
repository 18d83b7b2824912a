package settings

import app.services2.ServiceLocator
import com.synerix.android.downloader.scaffold.common.remoteconfig.RemoteConfigService

/** The app's remote config (RemoteConfigService), as the ad bootstrap reads its AdMob test devices. */
object RemoteSettings {
    fun current(): RemoteConfigService = ServiceLocator.getRemoteConfig()
}
