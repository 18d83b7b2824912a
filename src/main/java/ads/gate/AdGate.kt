package ads.gate

import adconfig.AdType

/** An ad unit as a placement shows it: its type and unit name, whether an ad is ready, and the show. */
abstract class AdGate(val adType: AdType, val unitName: String) {
    abstract fun isReady(): Boolean

    abstract fun showAd(placement: String): Boolean

    abstract fun tryShow(placement: String): Boolean
}
