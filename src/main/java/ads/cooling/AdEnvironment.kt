package ads.cooling

/**
 * The environment the ad bootstrap (app.ads.bootstrap.AdManager / AdManagerFactory) is given before
 * it builds the ad platform manager.
 */
interface AdEnvironment {
    /** The ad platform name: Admob, TopOn or TradPlus. */
    val adPlatform: String
}
