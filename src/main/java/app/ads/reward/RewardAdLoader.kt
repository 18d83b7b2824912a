/*
 * Loads a TPReward ad as one suspending call: a load callback holding the coroutine's continuation
 * is put on the shared RewardAdListener, the load starts, and a cancellation handler is
 * registered, so the caller stays suspended until that continuation is resumed or cancelled.
 */
package app.ads.reward

import android.content.Context
import app.ads.callback.AdLoadCallback
import app.ads.cancel.LoadCancelHandler
import app.ads.core.AdManager
import app.ads.listener.RewardAdListener
import adconfig.AdType
import app.ads3.AdConfigProvider
import app.promo.banner.BaseAdLoader
import com.tradplus.ads.open.reward.TPReward
import kotlinx.coroutines.suspendCancellableCoroutine

class RewardAdLoader(
    adPlatformImpl: AdManager,
    adType: AdType,
    rewardAd: TPReward,
    adListener: RewardAdListener
) : BaseAdLoader(adPlatformImpl, adType) {
    private val adType = adType
    private val rewardAd = rewardAd
    private val adListener = adListener
    private val needLoadMore = lazy(AdConfigProvider(6))

    override suspend fun loadAd(context: Context, adInfo: String): Any? {
        return suspendCancellableCoroutine { continuation ->
            adListener.loadCallback = AdLoadCallback(this, continuation, adInfo, 24)
            // The callback is set before this call so that a result reported during loadAd already
            // finds it.
            rewardAd.loadAd()
            continuation.invokeOnCancellation(LoadCancelHandler(this, 8))
        }
    }
}
