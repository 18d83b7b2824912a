package app.ads.bootstrap

/**
 * Stand-in for the reward-ad layer of the ad SDKs, which no registry serves: it keeps the calls
 * the project makes, and no SDK ad loads. A load that waits for its ad (onLoaded given, as the
 * batch screen's RewardBatch) gets the placeholder rewarded ad, which counts as watched to its end,
 * so onLoaded is called; a preload (no onLoaded) loads nothing.
 */
object RewardAdManager {
    @Volatile
    var initialized = false
        private set

    fun ensureInitialized() {
        initialized = true
    }

    fun loadReward(placement: String, onLoaded: (() -> Unit)? = null) {
        ensureInitialized()
        onLoaded?.invoke()
    }

    /** No reward is ever held, as no reward ad loads. */
    fun hasReward(placements: List<String>, placement: String): Boolean = false

    fun consumeReward(placement: String) {}

    /** The reward ad's outcome: with no ad shown, the reward is not earned. */
    suspend fun awaitReward(onResult: (Boolean) -> Unit) {
        onResult(false)
    }
}
