package entitlement

/** The ad side's entitlement check: whether this user is to see ads (a VIP is not). */
interface EntitlementCheck {
    suspend fun shouldShowAds(): Boolean
}
