package app.analytics

/**
 * What the site parser reports about each parse (SiteParser's analyticsHelper).
 */
interface AnalyticsHelper {
    fun onParseStart()

    fun onParseSucceed(url: String)

    fun onParseFailed(url: String, message: String)
}
