package app.ads.bootstrap

import adconfig.AdType
import adconfig.AdUnitConfig
import adunits.BaseAd
import android.app.Activity
import android.os.SystemClock
import app.ads3.AdConfigProvider
import app.analytics3.Analytics
import app.services2.ServiceLocator
import app.util3.BackgroundUtils
import app.util3.LocalePrefs
import ads.cooling.AdCooling
import com.android.now.appcontext.AppContextHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import wb.AdCenter

/**
 * The sources the full-screen placements load from, by source key: the ad platform the bootstrap
 * chose (an empty key is that platform too). The AdMob units are the built-in table
 * (AdConfigProvider 3); the other platforms' SDKs load no ad here (see stubs/), so their keys have
 * no loader. A loaded ad is kept under its key until it is shown.
 */
object AdSources {

    /** The source keys the configured placements try, in order: the chosen platform. */
    val sourceKeysLazy: Lazy<List<String>> = lazy { listOf(platformKey()) }

    private val loaded = HashMap<String, BaseAd>()

    /** The screen on top, where a full-screen ad shows. */
    val topActivity: Activity?
        get() = AppContextHolder.activityRef?.get()

    fun sourceKeys(): List<String> = sourceKeysLazy.value

    /** The keys a preload walks: the configured sources. */
    fun preloadSourceKeys(): List<String> = sourceKeysLazy.value

    private fun platformKey(): String = AdCenter.manager?.platformName ?: ServiceLocator.adEnvironment.adPlatform

    /** The loader of [key] for [placement], or null when that source has no ad unit for it. */
    fun findLoader(key: String, placement: String): PlacementLoader? {
        val platform = key.ifEmpty { platformKey() }
        if (platform != "Admob") return null
        @Suppress("UNCHECKED_CAST")
        val units = AdConfigProvider(3).invoke() as Map<String, AdUnitConfig>
        val unit = units.values.firstOrNull { it.adType == AdType.Interstitial && it.enabled && it.unitId.isNotEmpty() }
            ?: return null
        return PlacementLoader(key, unit.unitId)
    }

    fun hasAd(key: String): Boolean = synchronized(loaded) { loaded.containsKey(key) }

    /** Hands out the ad loaded under [key] (it is shown once), or null. */
    fun findAd(key: String, placement: String): BaseAd? = synchronized(loaded) { loaded.remove(key) }

    /**
     * Counts a shown placement for its cooling rules (AdCooling): the last show time, the total and
     * today's count.
     */
    fun recordShown(placement: String) {
        AdCooling.lastShownTimes.value[placement] = SystemClock.elapsedRealtime()
        LocalePrefs.putInt(LocalePrefs.getInt("${placement}_TOTAL_TIMES") + 1, "${placement}_TOTAL_TIMES")
        val today = BackgroundUtils.todayDate()
        val daily = LocalePrefs.getString("${placement}_DAILY_TIMES").split("|").takeIf { it.size == 2 && it[0] == today }
        LocalePrefs.setString("${placement}_DAILY_TIMES", "$today|${(daily?.get(1)?.toInt() ?: 0) + 1}")
    }

    /** Loads the interstitial of one ad unit, keeping it under its source key. */
    class PlacementLoader(val key: String, val unitId: String) {

        /** The loaded ad, or null on no fill or when [timeoutMs] passes first. */
        suspend fun load(placement: String, timeoutMs: Long): BaseAd? = withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                start(placement) { if (continuation.isActive) continuation.resume(it) }
            }
        }

        /** Loads the placement's ad and shows it on the screen on top; tells whether it showed. */
        suspend fun show(placement: String, timeoutMs: Long): Boolean = load(placement, timeoutMs)?.showAd(placement) ?: false

        /** Starts a load; [onResult] gets the ad, or null on no fill. */
        fun start(placement: String, onResult: (BaseAd?) -> Unit) {
            InterstitialAd.load(ServiceLocator.application, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    val loadedAd = AdMobInterstitial(key, ad)
                    synchronized(loaded) { loaded[key] = loadedAd }
                    onResult(loadedAd)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Analytics.logEvent("ad_load_fail_c")
                    onResult(null)
                }
            })
        }
    }

    /** An AdMob interstitial, shown on the screen on top. */
    class AdMobInterstitial(key: String, private val ad: InterstitialAd) : BaseAd(key, ad.adUnitId) {
        override fun showAd(placement: String): Boolean {
            val activity = topActivity ?: return false
            return showOn(activity, placement)
        }

        /** Shows the ad over [activity]; a shown placement counts for its cooling rules. */
        fun showOn(activity: Activity, placement: String): Boolean {
            synchronized(loaded) { if (loaded[sourceKey] === this) loaded.remove(sourceKey) }
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    recordShown(placement)
                }
            }
            ad.show(activity)
            return true
        }
    }
}
