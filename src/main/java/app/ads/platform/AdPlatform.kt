package app.ads.platform

/**
 * The ad network that served an ad through mediation (read from the loaded adapter's class or ad
 * source name), as the ad revenue and error reports name it.
 */
enum class AdPlatform {
    Admob, Applovin, Max, Vungle, Pangle, Mintegral, Unity, Bigo, Fyber, Inmobi, Chartboost, Ironsource,
    Bidmachine, Smaato, VerveGroup, TaurusX, TopOn, Xiaomi, Unknown,
}
