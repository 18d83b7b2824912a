/*
 * Loads the placement over the preload source keys in order; the first successful load wins and
 * its ad is discarded.
 */
package app.ads.bootstrap

object PreloadPlacementLoader {
    suspend fun load(placement: String) {
        AdSources.preloadSourceKeys()
            .firstNotNullOfOrNull { key ->
                AdSources.findLoader(key, placement)?.load(placement, 30_000L)
            }
    }
}
