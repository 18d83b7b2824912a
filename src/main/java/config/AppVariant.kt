package config

import app.services2.ServiceLocator
import lanrimex.twitter.videoindir.savegif.twdown.R

/** What the app's build offers (from its build config): the private folder, repost and the target app. */
object AppVariant {
    class Features(val privateFolder: Boolean, val repost: Boolean, val targetAppName: String)

    class OpenApp(val icon: Int, val appName: String)

    class Texts(val repostTitle: Int)

    /** The analytics tracker's mode: its events are logged only in mode 0. */
    class Tracking(val mode: Int)

    fun tracking(): Tracking = Tracking(ServiceLocator.getAnalytics().variant)

    class Variant(val features: Features, val openApp: OpenApp, val texts: Texts)

    fun current(): Variant {
        val config = ServiceLocator.getAppRes().buildConfig
        return Variant(
            Features(config.enablePrivateFolder, config.enableRepost, config.targetAppName),
            OpenApp(R.drawable.ic_menu_open_app, config.targetAppName),
            Texts(R.string.repost)
        )
    }
}
