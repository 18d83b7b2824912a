package adconfig

/** The kind of ad an ad unit serves. */
enum class AdType {
    AppOpen, Interstitial, Reward, Native,
}
