package ads

/**
 * One TradPlus ad unit to create (ActionDispatcher kinds 6, 13 and 14): its placement id and the
 * listener the interstitial or rewarded ad reports to.
 */
class AdConfig(val placementId: String, val listener: Any?)
