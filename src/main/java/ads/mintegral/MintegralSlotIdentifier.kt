/*
 * Pairs an ad unit id with a placement id as one key that is compared by value.
 */
package ads.mintegral

data class MintegralSlotIdentifier(val adUnitId: String, val placementId: String)
