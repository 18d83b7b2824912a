package com.synerix.android.purchase2.data.entity.entitlement

/**
 * All entitlements of the user, each with its product details. The user is paid exactly when one
 * of them is still valid.
 */
data class EntitlementDataWrapper(
    val list: List<EntitlementWithProductDetail>,
) {
    val entitlementsWithProductDetails: List<EntitlementWithProductDetail>
        get() = list

    val entitlements: List<EntitlementsBean>
        get() = list.map { it.entitlementsBean }

    fun getValidEntitlements(): List<EntitlementsBean> = entitlements.filter { it.isValid }

    fun hasEntitlement(): Boolean = getValidEntitlements().isNotEmpty()

    /**
     * The valid entitlement that lasts longest; on a tie the first one wins. Null when none is
     * valid.
     */
    val longestEntitlement: EntitlementsBean?
        get() = getValidEntitlements().maxByOrNull { it.sortWeightByExpireTime }

    /**
     * The entitlement that decides the user's status: the longest valid one.
     */
    fun findTopLevelEntitlement(): EntitlementsBean? = longestEntitlement
}
