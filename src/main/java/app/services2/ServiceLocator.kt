package app.services2

import app.analytics.PlayerAnalyticsTracker
import app.appstate.AppStateStore
import app.coins.CoinsRepository
import app.coreservices.CoreServiceFactory
import app.device.DeviceProfile
import app.flow.PostDownloadManager
import app.postactions.PostActions
import app.resources.AppResources
import app.scaffold.ScaffoldImpl
import app.prefs.AppSettings
import app.windowtype.WindowType

import android.app.Application
import android.content.Context

import com.synerix.android.appcontext.AppContextHolder
import com.synerix.android.downloader.app.parent.App
import com.synerix.android.downloader.scaffold.common.remoteconfig.RemoteConfigService
import com.synerix.android.downloader.scaffold.windowcontrol.model.WindowShowConfig

import lx.b0_2

object ServiceLocator {

    /**
     * Both must be set before any getter that reads them, otherwise the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: App
    lateinit var scaffoldImpl: ScaffoldImpl

    /**
     * Each value is built on first access by its factory index. The getters cast it, so the
     * factory must return the matching type. Default lazy is synchronized, so concurrent first
     * reads share one instance.
     */
    @JvmField val appRes = lazy(CoreServiceFactory(18))
    @JvmField val settings = lazy(CoreServiceFactory(20))
    @JvmField val ticketRes = lazy(CoreServiceFactory(25))
    @JvmField val appStateStore = lazy(CoreServiceFactory(26))
    @JvmField val productRes = lazy(CoreServiceFactory(27))
    @JvmField val downloadRes = lazy(CoreServiceFactory(28))
    @JvmField val analytics = lazy(ServiceFactory(0))
    @JvmField val remoteConfigService = lazy(ServiceFactory(1))
    @JvmField val featureFlags = lazy(ServiceFactory(2))
    @JvmField val okHttpClient = lazy(ServiceFactory(3))
    @JvmField val coreModule = lazy(CoreServiceFactory(29))
    @JvmField val downloadProcessor = lazy(ServiceFactory(7))
    @JvmField val siteParser = lazy(ServiceFactory(8))
    @JvmField val postRepository = lazy(ServiceFactory(9))
    @JvmField val postHelper = lazy(ServiceFactory(10))
    @JvmField val exceptionHandler = lazy(ServiceFactory(11))
    @JvmField val coinsRepository = lazy(ServiceFactory(12))
    @JvmField val networkMonitor = lazy(ServiceFactory(13))
    @JvmField val contextHolder = lazy(ServiceFactory(14))
    @JvmField val accountRes = lazy(CoreServiceFactory(19))
    @JvmField val purchaseRes = lazy(CoreServiceFactory(21))
    @JvmField val apiConfig = lazy(CoreServiceFactory(22))
    @JvmField val festivalRes = lazy(CoreServiceFactory(23))
    @JvmField val analyticsRes = lazy(CoreServiceFactory(24))

    fun getAnalytics(): PlayerAnalyticsTracker = analytics.value as PlayerAnalyticsTracker

    fun getSettings(): AppSettings = settings.value as AppSettings

    fun getApplication(): Application = app

    fun getContext(): Context {
        // 读取 scaffoldImpl，未初始化时直接失败
        scaffoldImpl
        return AppContextHolder.appContext
    }

    fun getAppRes(): AppResources = appRes.value as AppResources

    fun getDefaultDelay(): Long {
        return if (DeviceProfile.isLowEnd()) 1500L else 1000L
    }

    fun getAppStateStore(): AppStateStore = appStateStore.value as AppStateStore

    fun getPostHelper(): PostActions = postHelper.value as PostActions

    fun getOkHttpClient(): b0_2 = okHttpClient.value as b0_2

    fun getPostRepository(): PostDownloadManager = postRepository.value as PostDownloadManager

    fun getRemoteConfig(): RemoteConfigService = remoteConfigService.value as RemoteConfigService

    fun getCoinsRepository(): CoinsRepository = coinsRepository.value as CoinsRepository

    /**
     * 合并远程窗口控制配置与各订阅配置，缺失的键用默认配置补齐。
     */
    fun buildWindowControlMap(): LinkedHashMap<String, WindowShowConfig> {
        // A null remote value falls back to the default map.
        val remote = getRemoteConfig().windowControlConfig()
            ?: WindowShowConfig.Default
        // Copying leaves the remote map untouched and keeps its key order.
        val result  = LinkedHashMap(remote)

        // Later writes win, so subscription entries replace remote entries under the same key.
        dt.f0_2.a0().windowConfig?.let {
            result[WindowType.SUBSCRIPTION_LAUNCH.key] = it
        }

        val iapNormal = getRemoteConfig().vipNormalConfig()
        iapNormal?.windowConfig?.let { result[WindowType.SUBSCRIPTION_AFTER_DOWNLOAD.key] = it }

        val festLimit = getRemoteConfig().festivalLimitConfig()
        festLimit?.windowConfig?.let { result[WindowType.SUBSCRIPTION_FESTIVAL_LIMIT.key] = it }

        // Defaults only fill gaps. Example: a map holding only key A keeps its own A and gains
        // every other default key.
        WindowShowConfig.Default.entries.forEach { (k, v) ->
            if (!result.containsKey(k)) result[k] = v
        }

        return result
    }
}
