/*
 * Builds the ad platform chosen by the lazily read platform name. The name first picks a
 * ProviderContext, then a case-insensitive match chooses TopOnProvider, TradPlusAdapter or, by
 * default, AdMobProvider. adEnvironmentSupplier is lateinit and is read through getAdEnvironment,
 * so it must be assigned before createPlatform runs or that call throws. initialized is the
 * one-time guard that AdSdkInitializer flips.
 */
package app.ads.bootstrap

import admob.AdMobProvider
import ads.cooling.AdEnvironment
import ads.tradplus2.TradPlusAdapter
import android.app.Application
import app.ads.core.AdManager as AdPlatform
import app.entitlement.LazyValueFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import provider.ProviderContext
import settings.RemoteSettings
import topon.TopOnProvider

object AdManager {

    lateinit var adEnvironmentSupplier: AdEnvironment
    val platformName = lazy(LazyValueFactory(14))
    val adConfig = lazy(
        LazyValueFactory(15)
    )
    val initialized = AtomicBoolean(false)

    fun initialize(application: Application) {
        // Each call launches in a fresh MainScope; once one run has passed the VIP and disabled
        // checks, later runs stop at the initialized flag.
        MainScope().launch { AdSdkInitializer.run(application) }
    }

    fun createPlatform(): AdPlatform {
        val platformEnum = platformName.value
        getAdEnvironment()
        // The lookup is case-sensitive and `!!` throws NullPointerException unless the name is
        // exactly Admob, TopOn or TradPlus, so the lowercase checks below only ever see those
        // three.
        val providerContext = hashMapOf(
            "Admob" to ProviderContext(0),
            "TopOn" to ProviderContext(1),
            "TradPlus" to ProviderContext(2)
        )[platformEnum]!!
        val platformName = platformName.value
        val lowerCaseName = platformName.lowercase(Locale.ROOT)
        val algorithmName = "TopOn".lowercase(Locale.ROOT)

        return when {
            lowerCaseName == algorithmName -> {
                TopOnProvider(providerContext, adConfig.value)
            }
            lowerCaseName == "TradPlus".lowercase(Locale.ROOT) -> {
                TradPlusAdapter(providerContext, adConfig.value)
            }
            else -> {
                AdMobProvider(providerContext, adConfig.value).apply {
                    getAdEnvironment()
                    val defaultTestDevices = listOf(
                        "3b19c067-dc22-4a4f-b599-3a5aa9e79621",
                        "46DA9E9E6C84EBF2331FC19DF47152CC",
                        "0DED2B811F28F129F41B53601D74B66E",
                        "CE7E65900E4926A07B151AE4229FA2F6",
                        "CBF47F29DCD2D01AC8BE907F1236FA73",
                        "C55A1875F46B2B4380AA65954D2865A3",
                        "CE7E65900E4926A07B151AE4229FA2F6",
                        "B5EAC77D7CC7344731308584E4C7CEED",
                        "23CF4C36E8D44F80B4162AAA6B5CB7DC",
                        "C381A90FFCC9C90B00AAF1D425C1C9EB",
                        "DBFAFAAB649C5257E01E98EF2F76B151",
                    )
                    val remoteTestDevices = RemoteSettings.current().admobTestDevices()
                    // Remote IDs come first and distinct keeps each ID's first occurrence, so
                    // duplicates, including the repeated default, collapse to one entry; a null
                    // remote list leaves only the defaults.
                    val testDevices = (remoteTestDevices ?: emptyList()).plus(defaultTestDevices).distinct()
                    // Existing IDs are cleared, so the provider ends up with exactly this merged
                    // list.
                    this.testDeviceIds.apply {
                        clear()
                        addAll(testDevices)
                    }
                }
            }
        }
    }

    fun getAdEnvironment(): AdEnvironment = adEnvironmentSupplier
}
