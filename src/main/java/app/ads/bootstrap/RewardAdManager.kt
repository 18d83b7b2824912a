package app.ads.bootstrap

import app.services2.ServiceLocator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The reward-ad layer as the project calls it. A load that waits for its ad (onLoaded given, as the
 * batch screen's RewardBatch) loads the rewarded ad (the AdMob stand-in in stubs/ answers with its
 * placeholder, or no fill), shows it on the screen on top and calls onLoaded once its reward is
 * earned; with no fill or no screen nothing is called. A preload (no onLoaded) keeps no ad.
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
        if (onLoaded == null) return
        RewardedAd.load(ServiceLocator.application, placement, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                val activity = AdSources.topActivity ?: return
                ad.show(activity) { onLoaded() }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {}
        })
    }

    /** No reward is held between loads: a reward is used by the load that waited for it. */
    fun hasReward(placements: List<String>, placement: String): Boolean = false

    fun consumeReward(placement: String) {}

    /** The outcome of a reward not waited for: none is held, so the reward is not earned. */
    suspend fun awaitReward(onResult: (Boolean) -> Unit) {
        onResult(false)
    }
}
