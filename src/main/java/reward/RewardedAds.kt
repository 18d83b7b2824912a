package reward

/**
 * Stand-in for the rewarded ad of the ad SDK, which is not in the build: no rewarded ad loads,
 * so none is ever ready.
 */
object RewardedAds {
    fun isReady(): Boolean = false
}
