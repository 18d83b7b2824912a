package app.ads

import app.ads.bootstrap.AdManagerFactory
import wb.AdCenter

/** The ad platform manager registered at start-up (App sets wb.AdCenter), or null before that. */
object AdProviderRegistry {
    val provider: AdManagerFactory.PlatformManager?
        get() = AdCenter.manager
}
