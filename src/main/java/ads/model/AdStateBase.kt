package ads.model

/**
 * Common base of an ad slot's states: AdState (disabled, idle, loading) and AdError2.
 */
abstract class AdStateBase
