package billing

/**
 * Told each time the user's VIP state is published, with the new state.
 */
interface VipCallback {
    fun onVipChanged(isVip: Boolean)
}
