package app.ads.bootstrap

import ads.cooling.AdEnvironment
import java.util.concurrent.atomic.AtomicBoolean

/*
 * Stand-in for the ad platform manager that App starts (the ad SDKs are not rebuilt; see stubs/).
 * It keeps the environment and the platform name the bootstrap chose and marks itself initialized;
 * no ad SDK is started and no ad loads. The full bootstrap (AdManager, AdSdkInitializer and the
 * app.ads.core platform managers) is on the exclusion list until the ad layer comes in.
 */

/**
 * App's name for the ad bootstrap (app.ads.bootstrap.AdManager: adEnvironmentSupplier,
 * createPlatform, initialize). The environment must be set before [createAdManager] runs.
 */
object AdManagerFactory {

    lateinit var adEnvironment: AdEnvironment

    fun createAdManager(): PlatformManager = PlatformManager(adEnvironment.adPlatform)

    /** The ad platform manager [createAdManager] builds for the configured platform. */
    class PlatformManager(val platformName: String) {
        val initialized = AtomicBoolean(false)

        /** Runs the one-time platform setup; repeated calls are no-ops. */
        fun initialize() {
            initialized.set(true)
        }
    }
}
