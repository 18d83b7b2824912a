/*
 * Wraps an AdMob AdView as an AdLoader. createView builds and configures the view, and loadAd,
 * pause, resume and destroy then reach it through getAdView. The callback given to loadAd is kept
 * in loadCallback, and the listeners attached in createView receive this instance. Lifecycle calls
 * made before a view exists, or when the view is not an AdView, do nothing.
 */
package app.ads.admob

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import loader.LoadCallback as e_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import loader.AdFormat
import loader.AdLoader
import slot.AdSlotConfig

/**
 * AdMob 横幅广告实现
 *
 * 封装 Google AdMob Banner 广告的加载和生命周期管理
 *
 * @param id 广告 ID
 * @param config 广告配置
 */
class AdMobBannerAd(id: String, config: AdSlotConfig) : AdLoader(id, config) {

    /** 加载回调 */
    var loadCallback: e_2? = null

    /** 销毁广告 */
    override fun destroy() {
        getAdView()?.destroy()
    }

    /** 暂停广告 */
    override fun pause() {
        getAdView()?.pause()
    }

    /** 恢复广告 */
    override fun resume() {
        getAdView()?.resume()
    }

    /**
     * 创建 AdMob 横幅视图
     * 配置广告单元 ID、焦点策略、加载监听器和付费事件监听器
     */
    override fun createView(context: Context): View {
        val adView = AdView(context)
        adView.adUnitId = id
        adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        adView.adListener = com.google.ads.mediation.e_2(adView, this)
        adView.onPaidEventListener = androidx.media3.exoplayer.analytics.a_2(22, adView, this)

        // MREC 使用内联自适应尺寸，其他格式使用锚定自适应尺寸
        adView.adSize = if (attributes.format == AdFormat.MREC) {
            AdSize.getInlineAdaptiveBannerAdSize(
                (attributes.width() / Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
                (height() / Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            )
        } else AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, (attributes.width() / Resources.getSystem().displayMetrics.density + 0.5f).toInt())

        return adView
    }

    /** 加载广告，创建 AdRequest 并发起请求 */
    override fun loadAd(callback: e_2) {
        // The callback is stored even when no AdView exists, and in that case no request is sent.
        loadCallback = callback
        getAdView()?.loadAd(AdRequest.Builder().build())
    }

    /** 获取 AdView 实例，若尚未创建则返回 null */
    fun getAdView(): AdView? = getView(false) as? AdView

}
