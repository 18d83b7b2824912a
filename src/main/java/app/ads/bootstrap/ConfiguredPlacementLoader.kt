/*
 * Loads the placement from configured sources in order and stops at the first success; the loaded
 * ad is discarded.
 */
package app.ads.bootstrap

object ConfiguredPlacementLoader {
    suspend fun load(placement: String) {
        AdSources.sourceKeysLazy.value
            .firstNotNullOfOrNull { key ->
                AdSources.findLoader(key, placement)?.load(placement, 30_000L)
            }
    }
}
