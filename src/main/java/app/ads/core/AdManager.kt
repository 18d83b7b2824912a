/*
 * Base for one ad platform's manager: it finds ad units by id, decides whether an ad may be shown,
 * logs analytics events and records earned rewards. Its helpers are fetched from componentFactory
 * on first use, and most of them are nullable. A null entitlement check counts as enabled, null
 * rules hide every ad, and null analytics skips logging. Lookups try the plugin lookup first and
 * fall back to the subclass's ads map. Rewards are appended to a StateFlow that collectAds turns
 * into a stream of placements, while subclasses supply the platform, ad creation and event
 * reporting.
 */
package app.ads.core

import adconfig.AdType
import adunits.BaseAd as PluginModule
import kotlinx.coroutines.flow.FlowCollector
import app.ads.bootstrap.AdAnalytics
import app.ads.bootstrap.AdBootstrap
import app.ads.bootstrap.AdRuleFlags
import app.ads.bootstrap.AdRules
import app.ads.bootstrap.LazyPair
import ads.cooling.FeatureGates
import ads.model.AdEarnedReward
import app.ads.network.AdNetwork
import app.ads.status.AdStatusEvent
import app.billing2.VipBillingManager
import app.config5.ConfigMerger
import app.parser.ParserTask
import app.registry.PluginLookup
import app.support2.unsafeLazy
import app.ui.EntitlementSyncTask
import entitlement.EntitlementCheck
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import loader.AdLoader
import provider.ProviderContext
import slot.AdSlotConfig
import tracking.AdTracker
import java.lang.ref.WeakReference

/**
 * 广告管理器
 *
 * 管理广告单元的获取、展示判定、埋点上报和奖励记录
 */
abstract class AdManager(ctx: ProviderContext, private val componentFactory: LazyPair) {
    private val enabledCheck: EntitlementCheck? by unsafeLazy { componentFactory.register<EntitlementCheck>() }
    protected val cache: AdCache? by unsafeLazy { componentFactory.register<AdCache>() }
    private val analytics: AdAnalytics? by unsafeLazy { componentFactory.register<AdAnalytics>() }
    private val adConfig: AdRules? by unsafeLazy { componentFactory.register<AdRules>() }
    private val adState: AppState? by unsafeLazy { componentFactory.register<AppState>() }

    /** 广告事件追踪器 */
    val tracker: AdTracker by unsafeLazy { componentFactory.register<AdTracker>() }
    val isInitialized = MutableStateFlow(false)

    private val parsers: Set<Map.Entry<*, *>> = ctx.parsers.entries

    private val pluginLookup: PluginLookup? by unsafeLazy { componentFactory.register<PluginLookup>() }

    private val adCache = HashMap<String, PluginModule>()

    private val wcache = HashMap<String, WeakReference<AdLoader>>()

    private val pendingAds = HashMap<String, PluginModule>()

    private val listeners = LinkedHashSet<Any>()

    /** 已获得的奖励记录；通过 [collectAds] 订阅。 */
    private val earnedRewards = MutableStateFlow<List<AdEarnedReward>>(emptyList())

    /**
     * 获取指定广告单元的广告
     *
     * @param adUnitId 广告单元 ID
     * @param layoutType 展示位置
     * @return 广告实例，找不到时返回 null
     */
    fun getAd(adUnitId: String, layoutType: String?): PluginModule? {
        // 存在应用状态时按类型转换失败处理
        if (adState != null) throw ClassCastException()
        val lookup = pluginLookup
        // A preloaded unit is used only if it accepts the layout type. Otherwise the first module
        // the lookup finds for that id and layout type is taken.
        val ad = if (lookup != null) {
            lookup.adUnits?.get(adUnitId)?.takeIf { it.isValidFor(layoutType) }
                ?: lookup.findModules(adUnitId, layoutType).firstOrNull()
        } else {
            null
        }
        // When the plugin lookup is missing or finds nothing, the subclass's ads map is checked by
        // id alone, with no layout type check.
        return ad ?: ads?.get(adUnitId)
    }

    /** 预加载的广告表，按广告单元 ID 索引。 */
    @Suppress("UNCHECKED_CAST")
    open val ads: HashMap<String, PluginModule>? get() = getCachedAds() as HashMap<String, PluginModule>?

    /** The platform's ad units by id, as its subclass keeps them (null: none). */
    open fun getCachedAds(): HashMap<String, Any>? = null

    /**
     * 为指定广告单元 ID 和配置创建广告实例，由子类实现各广告平台对象。
     *
     * @param adUnitId 广告单元唯一标识。
     * @param config 广告配置。
     */
    abstract fun createAd(adUnitId: String, config: AdSlotConfig): AdLoader

    /**
     * 获取开屏广告
     *
     * @return 开屏广告实例
     */
    fun getAppOpenAd(): PluginModule? {
        if (adState != null) throw ClassCastException()
        val lookup = pluginLookup
        val units = lookup?.adUnits
        var ad: PluginModule? = null
        if (lookup != null && units != null) {
            // The first AppOpen unit only supplies the id used to ask the lookup for modules, and
            // only when no AppOpen unit accepts the OpenAd placement.
            val first = units.values.firstOrNull { it.adType == AdType.AppOpen }
            if (first != null) {
                ad = units.values.filter { it.adType == AdType.AppOpen }
                    .firstOrNull { it.isValidFor("OpenAd") }
                    ?: lookup.findModules(first.adUnitId, "OpenAd").firstOrNull()
            }
        }
        // Fallback: the first AppOpen ad in the subclass's map, taken without any placement check.
        return ad ?: ads?.values?.firstOrNull { it.adType == AdType.AppOpen }
    }

    suspend fun notifyShown(task: EntitlementSyncTask) {
        // Nothing is reported when the entitlement check turns ads off. The event is stamped with
        // elapsedRealtime, which counts time since boot and does not change with the wall clock.
        if (!isEnabled()) return
        val elapsedRealtime = android.os.SystemClock.elapsedRealtime()
        reportEvent(ParserTask(elapsedRealtime, this, task))
    }

    abstract fun reportEvent(event: ParserTask)


    /**
     * 判断广告是否可展示。
     * 未配置规则时返回 false；[useRules] 为 true 时按 [AdRules] 判定，
     * 否则按 VIP、开屏设置和功能开关判定。
     */
    fun shouldShowAd(adId: String, adType: AdType, placement: String, useRules: Boolean): Boolean {
        // Without rules nothing is shown, whatever the value of useRules.
        val config = adConfig ?: return false
        if (useRules) {
            return config.check(adType, placement)
        }
        AdBootstrap.ensureInitialized()
        if (VipBillingManager.isVip() || ConfigMerger.isNativeSplashEnabled) {
            return true
        }
        // Example: an AppOpen ad at placement Home returns true here while showAdWhileStarting is
        // false. At OpenInterstitialAd it falls through to the gate check, where any one of the
        // four eligibility gates allows any ad type except Reward.
        val appOpenRule = adType == AdType.AppOpen &&
            !AdRuleFlags.showAdWhileStarting &&
            placement != "OpenInterstitialAd"
        return appOpenRule ||
            ((FeatureGates.isFbdEligible() ||
                FeatureGates.isPtdEligible() ||
                FeatureGates.isXdEligible() ||
                FeatureGates.isXdWhitelisted()) &&
                adType != AdType.Reward)
    }

    /**
     * Track ad event
     * Logs an analytics event with ad-related parameters
     *
     * @param eventName Name of the event to track
     * @param adUnitId ID of the ad unit
     * @param layoutType Placement of the ad
     */
    fun trackAdEvent(eventName: String, adUnitId: String, layoutType: String) {
        // Unknown ad units are dropped before anything is recorded or logged.
        val adType = getAd(adUnitId, "")?.adType?.name ?: return

        // Record the placement for this ad unit when the ad starts being shown
        if (eventName == "ad_start_to_show") {
            // The placement is recorded even when analytics is missing, because that check comes
            // after this step.
            getAd(adUnitId, "")?.recordPlacement(layoutType)
        }

        if (analytics == null) return

        // Common params from analytics are added last, so they replace any of the four keys above
        // that they also set.
        val params = android.os.Bundle().apply {
            putString("ad_platform", getPlatform().name)
            putString("ad_type", adType)
            putString("unit_id", adUnitId)
            putString("placement", layoutType)
            analytics?.addCommonParams(this)
        }
        AdAnalytics.logEvent(eventName, params)
    }

    /**
     * 记录获得的奖励并交给 [tracker]，再追加到 [earnedRewards]。
     */
    fun addEarnedReward(
        adType: AdType, adUnitId: String?, placement: String, adSource: String, newEarnedReward: AdEarnedReward
    ) {
        // The tracker is told first. The reward is then appended to a new list, so collectors of
        // earnedRewards see it only after it has been passed on.
        tracker.recordEarnedReward(getPlatform().name, adType, adUnitId, placement, adSource, newEarnedReward)
        earnedRewards.update { it + newEarnedReward }
    }

    /**
     * 获取当前AdManager实例管理的广告平台。
     *
     * @return 当前AdManager管理的AdNetwork枚举值
     */
    abstract fun getPlatform(): AdNetwork

    fun addListener() {
        // The status event is added only if it is absent, so repeated calls leave a single entry.
        tracker.let { t ->
            t.events
                .takeUnless { it.contains(AdStatusEvent) }
                ?.add(AdStatusEvent)
        }
    }

    open fun onAdsLoaded(ads: HashMap<String, String>) {}
    open fun onReset() {}
    fun trackAd(ad: AdLoader) {
        // Keys are the loader's hash code as a string, so two loaders with equal hash codes share
        // a slot and the later one replaces the earlier. The weak reference does not keep the
        // loader alive.
        wcache[ad.hashCode().toString()] = WeakReference(ad)
    }

    /**
     * 订阅 [earnedRewards] 中的奖励列表。
     */
    suspend fun collectAds(collector: FlowCollector<String>) {
        // Only the newest reward's placement is emitted for each list, and the initial empty list
        // emits nothing. Because StateFlow conflates values, rewards added in quick succession can
        // be skipped, and collection never ends on its own.
        this.earnedRewards.collect { rewards -> rewards.lastOrNull()?.let { collector.emit(it.placement) } }
    }

    /**
     * 权益检查：未配置检查时视为启用。
     */
    suspend fun isEnabled(): Boolean = enabledCheck?.shouldShowAds() ?: true
}
