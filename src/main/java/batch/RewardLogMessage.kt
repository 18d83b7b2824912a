package batch

/**
 * Lazy text of the batch reward-ad log lines; kind 1 is the reward result.
 */
class RewardLogMessage(val rewarded: Boolean, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = "RewardBatch: onReward $rewarded"
}
