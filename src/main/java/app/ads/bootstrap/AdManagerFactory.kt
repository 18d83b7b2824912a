package app.ads.bootstrap

import ads.cooling.AdEnvironment
import ads.tradplus2.TradPlusAdapter
import android.app.Application
import app.ads.platform.AdPlatform
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import provider.ProviderContext
import topon.TopOnProvider
import tracking.AdTracker
import wb.AdCenter

/*
 * The ad bootstrap App starts (the ad SDKs are not rebuilt; see stubs/). It keeps the environment
 * and the platform name the bootstrap chose. For TopOn and TradPlus, initialize runs AdSdkInitializer,
 * which registers that platform's ad manager (createPlatform: topon.TopOnProvider, TradPlusAdapter);
 * AdMob's full-screen ads load through AdSources and AdBootstrap (its provider, admob.AdMobProvider,
 * is a stand-in and no platform ad manager).
 */

/**
 * App's name for the ad bootstrap (app.ads.bootstrap.AdManager: adEnvironmentSupplier,
 * createPlatform, initialize). The environment must be set before [createAdManager] runs.
 */
object AdManagerFactory {

    lateinit var adEnvironment: AdEnvironment

    /** Set by the first AdSdkInitializer run, so the platform start runs once. */
    val initialized = AtomicBoolean(false)

    @JvmName("currentAdEnvironment")
    fun getAdEnvironment(): AdEnvironment = adEnvironment

    fun createAdManager(): PlatformManager = PlatformManager(adEnvironment.adPlatform)

    /** The platform manager App registered (wb.AdCenter), or null before that. */
    val adManager: PlatformManager?
        get() = AdCenter.manager

    /**
     * Runs the registered platform manager's one-time setup (the splash calls it for users who are
     * not VIP) and, for TopOn and TradPlus, starts their platform (AdSdkInitializer).
     */
    fun initialize(application: Application) {
        val manager = AdCenter.manager ?: return
        manager.initialize()
        if (manager.platformName.lowercase() in listOf("topon", "tradplus")) {
            MainScope().launch { AdSdkInitializer.run(application) }
        }
    }

    /** The ad manager of the configured platform: TopOn's, else TradPlus's (contexts 1 and 2). */
    fun createPlatform(): app.ads.core.AdManager {
        val components = LazyPair(mapOf(AdTracker::class.java to AdTracker()))
        return if (adEnvironment.adPlatform.equals("TopOn", true)) {
            TopOnProvider(ProviderContext(1), components)
        } else {
            TradPlusAdapter(ProviderContext(2), components)
        }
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
