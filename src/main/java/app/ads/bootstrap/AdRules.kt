package app.ads.bootstrap

import adconfig.AdType

/** A platform's ad rules (a component of its [LazyPair]): whether an ad of [adType] may show at [placement]. */
interface AdRules {
    fun check(adType: AdType, placement: String): Boolean
}
