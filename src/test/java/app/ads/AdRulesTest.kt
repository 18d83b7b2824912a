/*
 * Robolectric tests that drive the ad rules through their real singletons: the cooling store and
 * its shown-time map, the bootstrap's country and first-launch match, App's family-ad parser
 * reached by reflection, and the SDK initializer's choice of platform. The tests share
 * process-wide state, namely the country code, the SIM country, the first-startup time in
 * LocalePrefs, the registry's platform and the manager's initialized flag. reset() and the
 * TradPlus test's finally block put that state back, so that one test's country, day or platform
 * does not decide the next one. The cooling test initializes the bootstrap before it writes into
 * the cooling stores.
 */
package app.ads

import android.content.Context
import android.content.pm.PackageInfo
import android.telephony.TelephonyManager
import ads.cooling.AdCooling
import ads.tradplus2.TradPlusAdapter
import app.ads.bootstrap.AdBootstrap
import app.ads.bootstrap.AdManager
import app.ads.bootstrap.AdSdkInitializer
import app.config5.DeviceConfig
import com.tradplus.ads.base.util.SegmentUtils
import kotlinx.coroutines.runBlocking
import app.ads.bootstrap.AdSources
import app.util3.AppInfo
import app.util3.LocalePrefs
import com.synerix.android.downloader.app.parent.App
import com.synerix.android.downloader.scaffold.common.advert.config.AdCoolingBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import td.VoAdArea

/**
 * The ad rules: cooling and caps, the flavour's first-launch country gate, the family-ad list, the
 * TradPlus platform's segment tags.
 */
@RunWith(RobolectricTestRunner::class)
class AdRulesTest {

    /**
     * A getter, so each use reads the application that Robolectric currently holds rather than one
     * captured when the test instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test and restores the values the country test changes: an unknown country,
     * an empty SIM country and a first launch at the current time.
     */
    @After
    fun reset() {
        AppInfo.countryCode = "UNKNOWN"
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("")
        LocalePrefs.putLong("user_first_startup_time", System.currentTimeMillis())
    }

    @Test
    fun aShownPlacementIsRefusedUntilItsCoolingIsOverAndPastItsDailyCap() {
        AdBootstrap.ensureInitialized()
        // The two placements differ only in which argument is non-zero. The fourth argument, 30,
        // marks the cooling case, and the second argument, 1, marks the daily-cap case.
        AdCooling.storeLazy.value["TestCooling"] = AdCoolingBean(0, 0, 0, 30L)
        AdCooling.storeLazy.value["TestDaily"] = AdCoolingBean(0, 1, 0, 0L)
        // never shown: the cooling counts from the device's start
        AdCooling.lastShownTimes.value["TestCooling"] = -60_000L
        assertTrue(AdCooling.isAdAllowed("TestCooling"))
        // Recording a show stamps the placement's last-shown time, so the next check falls inside
        // its cooling.
        AdSources.recordShown("TestCooling")
        assertFalse(AdCooling.isAdAllowed("TestCooling"))

        assertTrue(AdCooling.isAdAllowed("TestDaily"))
        // With a cap of 1, a single recorded show uses up the day, so the next check is refused.
        AdSources.recordShown("TestDaily")
        assertFalse(AdCooling.isAdAllowed("TestDaily"))
    }

    @Test
    fun aFirstLaunchTodayFromAGatedCountryBlocksTheAds() {
        val telephony = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // this build's flavour (xd) gates KR, SA, TR and YE on the day of the first launch, while the
        // user's country is not known
        AppInfo.countryCode = "UNKNOWN"
        telephony.setSimCountryIso("kr")
        LocalePrefs.putLong("user_first_startup_time", System.currentTimeMillis())
        // Here true means the rule matches and the ads are blocked: SIM "kr", an unknown country
        // and a first launch today.
        assertTrue(AdBootstrap.matches(AdBootstrap.config(), "InterstitialDownload", false, true))

        // a later day lets them through
        LocalePrefs.putLong("user_first_startup_time", System.currentTimeMillis() - 3 * 86_400_000L)
        assertFalse(AdBootstrap.matches(AdBootstrap.config(), "InterstitialDownload", false, true))

        // another country on the first day too
        LocalePrefs.putLong("user_first_startup_time", System.currentTimeMillis())
        // The day is the first again, but the SIM country is now "us", which is not in the gated
        // set.
        telephony.setSimCountryIso("us")
        assertFalse(AdBootstrap.matches(AdBootstrap.config(), "InterstitialDownload", false, true))
    }

    @Test
    fun theFamilyAdListLeavesOutAnInstalledApp() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.family.one"
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.example.family.one" }
        })
        val json = """{"interval":5,"adInfo":[
            {"adId":"family_1","url":"market://details?id=com.example.family.one","name":"One","sort":1},
            {"adId":"family_2","url":"market://details?id=com.example.family.two","name":"Two","sort":2}]}"""
        // The parser is looked up on App by its name and parameter types, and isAccessible lets
        // the call through whatever its visibility.
        val parse = App::class.java.getDeclaredMethod("parseAdList", String::class.java, String::class.java, Context::class.java)
        parse.isAccessible = true
        // The application is the receiver, so it has to be an App instance, and it is also the
        // Context argument.
        val area = parse.invoke(app, json, "ad_icon_home_recently", app) as VoAdArea
        // family_1 is dropped because the id in its market URL is the package installed above,
        // while family_2 stays.
        assertEquals(listOf("family_2"), area.list.map { it.adId })
        assertEquals(5, area.interval)
    }

    @Test
    fun theTradPlusPlatformStartsWithTheDeviceClassAndTheRemoteLabelsAsItsSegments() = runBlocking {
        // The remote config values the initializer reads come from these system properties, so the
        // platform and the labels are set before run().
        System.setProperty("remoteconfig.ad_platform", "TradPlus")
        System.setProperty("remoteconfig.dynamic_user_labels", """[{"key":"tier","value":"gold"}]""")
        try {
            // Clearing the flag and the platform makes run() do a full initialization instead of
            // returning early.
            AdManager.initialized.set(false)
            AdProviderRegistry.platform = null
            AdSdkInitializer.run(app)
            assertTrue(AdProviderRegistry.platform is TradPlusAdapter)
            // The expected tag is the device level's enum name in lower case, so a level named
            // HIGH would give "high".
            val deviceClass = DeviceConfig.getDeviceLevel().name.lowercase()
            assertEquals(mapOf("custom_os_classify" to deviceClass, "tier" to "gold"), SegmentUtils.customMap)
        } finally {
            System.clearProperty("remoteconfig.ad_platform")
            System.clearProperty("remoteconfig.dynamic_user_labels")
            AdProviderRegistry.platform = null
            AdManager.initialized.set(false)
        }
    }
}
