package androidx.media3.exoplayer.analytics

import app.analytics3.Analytics
import app.ads.admob.AdMobBannerAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Not media3 code: a merged listener class of the compiled build under its obfuscated name. Kind 22
 * is an AdMob banner's paid-event listener (AdMobBannerAd): the impression's value is logged as
 * ad_value with its unit and currency.
 */
class a_2(private val kind: Int, private val first: Any?, private val second: Any?) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            22 -> {
                val ad = second as AdMobBannerAd
                Analytics.logEvent(
                    "ad_value",
                    "unit_id" to ad.id,
                    "value" to adValue.valueMicros / 1_000_000.0,
                    "currency" to adValue.currencyCode,
                )
            }
            else -> throw IllegalArgumentException("a_2 kind $kind")
        }
    }
}
