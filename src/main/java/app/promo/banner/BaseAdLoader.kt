package app.promo.banner

import adconfig.AdType
import android.content.Context
import app.ads.core.AdManager

/** A platform's ad loader of one ad type: loads an ad of the unit [loadAd] names. */
abstract class BaseAdLoader(val platform: AdManager, adType: AdType) {
    abstract suspend fun loadAd(context: Context, adInfo: String): Any?
}
