package rewards

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Load state of the batch reward ad: 1 while the ad loads, 0 once it has answered.
 */
class RewardProgress {
    val count = MutableStateFlow(0)
}
