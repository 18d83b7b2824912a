package app.ads.bootstrap

import ads.cooling.AdEnvironment
import android.app.Application
import app.ads.platform.AdPlatform
import java.util.concurrent.atomic.AtomicBoolean
import wb.AdCenter

/*
 * Stand-in for the ad platform manager that App starts (the ad SDKs are not rebuilt; see stubs/).
 * It keeps the environment and the platform name the bootstrap chose and marks itself initialized;
 * the full-screen ads load through AdSources and AdBootstrap. The full bootstrap (AdManager,
 * AdSdkInitializer and the app.ads.core platform managers) is on the exclusion list.
 */

/**
 * App's name for the ad bootstrap (app.ads.bootstrap.AdManager: adEnvironmentSupplier,
 * createPlatform, initialize). The environment must be set before [createAdManager] runs.
 */
object AdManagerFactory {

    lateinit var adEnvironment: AdEnvironment

    fun createAdManager(): PlatformManager = PlatformManager(adEnvironment.adPlatform)

    /** The platform manager App registered (wb.AdCenter), or null before that. */
    val adManager: PlatformManager?
        get() = AdCenter.manager

    /** Runs the registered platform manager's one-time setup (the splash calls it for users who are not VIP). */
    fun initialize(application: Application) {
        AdCenter.manager?.initialize()
    }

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
