/*
 * Gate base class: tryShow refuses when the subclass reports itself disabled, checks the
 * registered ad manager and isReady before calling showAd, and records a success in shown;
 * reportImpression reaches a tracker only when a manager exists.
 */
package ads.base

import ads.gate.AdGate
import adconfig.AdType
import app.ads.AdProviderRegistry

/**
 * 广告门控基类：展示前检查禁用状态与广告管理器的判断，展示成功后记录 shown。
 */
abstract class BaseAdGate(
    adType: AdType,
    adUnitName: String,
) : AdGate(adType, adUnitName) {

    var shown = false

    abstract fun isDisabled(): Boolean

    /**
     * 执行前置判断并尝试显示广告；成功后自动标记 shown。
     */
    final override fun tryShow(placement: String): Boolean {
        if (isDisabled()) return false
        val manager = AdProviderRegistry.manager
        var show = false
        if ((manager == null || !manager.shouldShowAd(unitName, adType, placement, true)) && isReady()) {
            show = showAd(placement)
        }
        // shown is only set to true here and is never cleared by this class.
        if (show) shown = true
        return show
    }

    fun reportImpression(platform: String, placement: String?, adSource: String) {
        val tracker = AdProviderRegistry.manager?.tracker
        tracker?.trackImpression(platform, adType, unitName, placement, adSource)
    }
}
