package app.ads.bootstrap

import tracking.AdTracker

/**
 * The components the ad bootstrap hands the platform's ad manager (AdManager.adConfig,
 * LazyValueFactory 15): its event tracker; a component it holds none of is null.
 */
class AdStateHolder : LazyPair(mapOf(AdTracker::class.java to AdTracker()))
