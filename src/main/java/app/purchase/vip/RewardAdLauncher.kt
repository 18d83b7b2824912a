package app.purchase.vip

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.bootstrap.RewardAdManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Shows the reward ad of a placement and reports whether the reward was earned. */
object RewardAdLauncher {
    @JvmStatic
    fun show(activity: Activity, placementId: String, from: String, onResult: (Boolean) -> Unit) {
        RewardAdManager.ensureInitialized()
        // A reward already held is consumed at once.
        if (RewardAdManager.hasReward(listOf(placementId), from)) {
            RewardAdManager.consumeReward(from)
            onResult(true)
            return
        }
        RewardAdManager.loadReward(placementId)
        val scope = (activity as? ComponentActivity)?.lifecycleScope ?: MainScope()
        scope.launch {
            RewardAdManager.awaitReward(onResult)
        }
    }
}
