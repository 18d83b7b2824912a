package wb

import app.ads.bootstrap.AdManagerFactory

/** Holds the ad platform manager App created at start-up, for the screens that show ads. */
object AdCenter {
    @JvmField
    var manager: AdManagerFactory.PlatformManager? = null
}
