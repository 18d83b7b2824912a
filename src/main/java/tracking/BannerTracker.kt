package tracking

import loader.AdLoader

/** Keeps the banner slots made (AdProviderRegistry.tracker, where one is set). */
class BannerTracker {
    val loaders = ArrayList<AdLoader>()

    fun register(loader: AdLoader) {
        loaders.add(loader)
    }
}
