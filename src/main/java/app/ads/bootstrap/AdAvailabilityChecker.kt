/*
 * Reports through callback whether the placement's loader produced an ad; if no loader is found,
 * the callback gets false.
 */
package app.ads.bootstrap

object AdAvailabilityChecker {
    suspend fun check(placement: String, callback: (Boolean) -> Unit) {
        val ad = AdSources.findLoader("", placement)?.load(placement, 30_000L)
        callback(ad != null)
    }
}
