package app.ads.bootstrap

import ads.cooling.AdEnvironment
import app.ads.platform.AdPlatform
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.lowercase
import wb.AdCenter

/*
 * What App and the splash name beside the ad bootstrap (AdManager) and AdManager does not hold:
 * App sets the environment under the name adEnvironment and registers the platform manager it
 * builds (wb.AdCenter); the splash's ad reports read that manager as AdManager.adManager.
 */

/**
 * App's name for the ad bootstrap's environment (AdManager.adEnvironmentSupplier) and the platform
 * manager App builds for the configured platform. The environment must be set before
 * [createAdManager] runs.
 */
object AdManagerFactory {

    var adEnvironment: AdEnvironment
        get() = AdManager.adEnvironmentSupplier
        set(value) {
            AdManager.adEnvironmentSupplier = value
        }

    fun createAdManager(): PlatformManager = PlatformManager(adEnvironment.adPlatform)

    /** The ad platform manager [createAdManager] builds for the configured platform. */
    class PlatformManager(val platformName: String) {
        val initialized = AtomicBoolean(false)

        /** The ad network of [platformName], or null for a name the enum does not hold. */
        val platform: AdPlatform?
            @JvmName("platform") get() = getPlatform()

        fun getPlatform(): AdPlatform? = AdPlatform.entries.firstOrNull { it.name == platformName }

        /** Runs the one-time platform setup; repeated calls are no-ops. */
        fun initialize() {
            initialized.set(true)
        }
    }
}

/** The platform manager App registered (wb.AdCenter), or null before that. */
val AdManager.adManager: AdManagerFactory.PlatformManager?
    get() = AdCenter.manager

/**
 * String.lowercase for AdManager.createPlatform, whose compiled form reads the platform name from
 * its untyped lazy (LazyValueFactory 14, a String).
 */
internal fun Any?.lowercase(locale: Locale): String = (this as String).lowercase(locale)
