package app.ads.bootstrap

/*
 * Stand-in for the ad bootstrap's entry points (the ad SDKs are not rebuilt; see AdManagerFactory
 * and stubs/). The platform manager App registers loads no ad, so every load ends with none.
 */

/** The ad bootstrap as the splash calls it. */
object AdBootstrap {

    /**
     * Loads the open (interstitial) ad shown on the splash; null when none loads. The stand-in
     * platform has no ad to give, so it returns null at once.
     */
    suspend fun loadOpenAd(): Any? = null

    /**
     * Whether the interstitial of the placement can show now (the download tip asks before its
     * toast). The stand-in platform has no ad loaded, so it never can.
     */
    fun canShow(activity: android.app.Activity, placement: String): Boolean = false

    /**
     * Shows the interstitial of the placement if one is loaded and tells whether it showed. The
     * stand-in platform has no ad loaded, so none shows.
     */
    fun showInterstitial(context: android.content.Context, placement: String): Boolean = false
}
